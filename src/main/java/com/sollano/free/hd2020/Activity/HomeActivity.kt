/*
 * Sets up the app's main screen: a full-screen window, a search box that opens SearchActivity with
 * the typed query, and five stacked LinearLayout pages, each hosting one fragment and switched by
 * a bottom bar. onCreate first copies the AppConfig VIP state into the "movies" shared
 * preferences. It then reads several entries from that file whose key names are Base64-decoded
 * from strings supplied by Content. Those entries choose the flow: a missing flag can open
 * ProActivity, a stored version that differs from the installed versionName shows an UpdateHelper
 * prompt with a stored URL, and matching values lead to initViews. initViews depends on the view
 * fields that onCreate fills first, and back exits only on a second press within two seconds.
 */
package com.sollano.free.hd2020.Activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment

import com.amsen.par.searchview.AutoCompleteSearchView
import com.iammert.library.readablebottombar.ReadableBottomBar
import com.sollano.free.hd2020.R
import com.sollano.free.hd2020.sdk.Content

import app.movies.base.core.update.UpdateHelper
import app.movies.base.core.fragments.FourthFragment
import app.movies.base.core.fragments.ThirdFragment
import app.movies.base.core.fragments.FifthFragment
import app.movies.base.core.fragments.FirstFragment
import app.movies.base.core.fragments.SecondFragment
import app.movies.base.core.constants.Constants
import app.movies.core.base.utils.AppConfig

import java.io.UnsupportedEncodingException

class HomeActivity : AppCompatActivity() {

    /**
     * Stays null until initViews looks it up, so it is null on every path through onCreate that
     * skips initViews.
     */
    var bottomBar: ReadableBottomBar? = null
    var searchView: AutoCompleteSearchView? = null
    /**
     * Assigned in onCreate. Each of these layouts is both a fragment container and one page of the
     * bottom bar, and initViews dereferences every one of them with !!.
     */
    var book_mark: LinearLayout? = null
    var explore_fragment: LinearLayout? = null
    var navLayout3: LinearLayout? = null
    var navLayout4: LinearLayout? = null
    var navLayout5: LinearLayout? = null




    /**
     * Adds the fragment to the container under the given tag and commits. Because
     * disallowAddToBackStack is used, a back press never pops these fragments, so back handling
     * falls through to onBackPressed below.
     */
    fun addFragment(@IdRes containerViewId: Int,
                    @NonNull fragment: Fragment,
                    @NonNull fragmentTag: String) {
        supportFragmentManager
                .beginTransaction()
                .add(containerViewId, fragment, fragmentTag)
                .disallowAddToBackStack()
                .commit()
    }

    /**
     * Must run after onCreate's findViewById calls, because it uses searchView and the page
     * layouts with !! and throws if any of them is still null. Its only caller is onCreate.
     */
    fun initViews() {
        // Each submitted query starts SearchActivity. Returning true tells SearchView that the
        // submit has been handled.
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                val i = Intent(this@HomeActivity.applicationContext, SearchActivity::class.java)
                // The intent is built from the application context and carries the new-task flag,
                // but it is started from this activity.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The name of this extra comes from Base64-decoding the string Content returns. If
                // decoding throws, the catch below falls back to an empty name.
                val searchKeyEncoded = Content().searchKeyEncoded()
                val byte: ByteArray?
                try {
                    byte =Base64.decode(searchKeyEncoded, Base64.DEFAULT)
                    var searchKey: String? = null
                    try {
                        searchKey = String(byte, charset("UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    // The decoded text is the extra's name and Constants.searchExtra is its value.
                    // If the UTF-8 conversion fails, searchKey is still null at this point.
                    i.putExtra(searchKey, Constants.searchExtra)

                }
                catch (e:Exception)
                {
                    i.putExtra("", Constants.searchExtra)

                }
                // SearchActivity receives the raw query text under the name "id".
                i.putExtra("id", query)
                this@HomeActivity.startActivity(i)

                return true
            }

            // Each keystroke is reported as handled and nothing is filtered here.
            override fun onQueryTextChange(query: String): Boolean {
                return true
            }
        })




        // Hides four of the five pages. book_mark keeps whatever visibility the layout gives it,
        // and that is the page at index 0 in the listener below.
        explore_fragment!!.visibility = View.GONE
        navLayout3!!.visibility = View.GONE
        navLayout4!!.visibility = View.GONE
        navLayout5!!.visibility = View.GONE

        bottomBar=findViewById(R.id.bottomBar)
        // The first tab is selected before the listener is attached on the next call, so page
        // visibility at this point comes from the lines above, not from the listener.
        bottomBar!!.selectItem(0)



        bottomBar?.setOnItemSelectListener(object : ReadableBottomBar.a {
            override fun a(index: Int) {
                // The tab index maps onto list positions: 0 is book_mark, 1 explore_fragment, 2
                // navLayout3, 3 navLayout4, 4 navLayout5. For example, index 2 makes navLayout3
                // VISIBLE and sets the other four to GONE.
                listOf(book_mark, explore_fragment, navLayout3, navLayout4, navLayout5).forEachIndexed { i, page ->
                    page!!.visibility = if (i == index) View.VISIBLE else View.GONE
                }
            }
        })



        // Each fragment goes into the page with the matching id. The tags are distinct, so
        // supportFragmentManager.findFragmentByTag can find each fragment. All five fragments stay
        // attached, and switching tabs only changes container visibility.
        addFragment(R.id.explore_fragment, FirstFragment(), "1")
        addFragment(R.id.book_mark, SecondFragment(), ".DEBUG_EXAMPLE_TWO_FRAGMENT_TAG")
        addFragment(R.id.navLayout3, ThirdFragment(), ".DEBUG_EXAMPLE_Three_FRAGMENT_TAG")
        addFragment(R.id.navLayout4, FourthFragment(), "4")
        addFragment(R.id.navLayout5, FifthFragment(), "5")





    }

    /**
     * Set by the first back press and cleared 2000 ms later by the delayed reset in onBackPressed.
     */
    var backPressedOnce = false

    /**
     * Two presses within two seconds are needed to leave. The first press shows a toast and sets
     * the flag. The second calls super and then finish.
     */
    override fun onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed()
            finish()
            return
        }

        backPressedOnce = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()

        // A Handler created without arguments uses the current thread's looper, which here is the
        // main thread. After 2000 ms the flag is cleared, so a later single press only shows the
        // toast again.
        Handler().postDelayed({ backPressedOnce = false }, 2000)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Android requires requestWindowFeature to be called before setContentView, so this must
        // stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.home_layout)

        // These lookups have to come before any call to initViews, which uses them with !!.
        searchView = findViewById(R.id.autoCompleteSearchView1)
        book_mark = findViewById(R.id.book_mark)
        explore_fragment = findViewById(R.id.explore_fragment)
        navLayout3 = findViewById(R.id.navLayout3)
        navLayout4 = findViewById(R.id.navLayout4)
        navLayout5 = findViewById(R.id.navLayout5)





        val appContext = applicationContext
        try {
        // Loads AppConfig and stores its isVip result as the boolean "vip". commit writes
        // synchronously. If load or isVip throws, the empty catch leaves any earlier stored value
        // unchanged.
        AppConfig.instance.load()
        if (AppConfig.instance.isVip(AppConfig.VIP_KEY)) {
            val sharedPreferences = appContext.getSharedPreferences("movies", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("vip", true)
            editor.commit()
        } else {
            val sharedPreferences = appContext.getSharedPreferences("movies", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("vip", false)
            editor.commit()
        }

        }
        catch (e:Exception)
        {

        }


        // Every SharedPreferences read below uses this same "movies" file, even when it is fetched
        // again under another local name.
        val prefs = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)

        // The key is Base64-encoded twice
        val vipKeyEncoded = Content().vipKeyEncoded()
        // First decoding pass. It stays "" if Base64 decoding throws, and it becomes null if the
        // charset conversion throws.
        var vipKeyEncodedDecoded: String? = ""
        try {
            val byte: ByteArray?
            byte = Base64.decode(vipKeyEncoded, Base64.DEFAULT)
            try {
                vipKeyEncodedDecoded = String(byte, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                vipKeyEncodedDecoded = null
            }
        } catch (e: Exception) {
        }



        var vipKeyName:String? = ""

        // Second decoding pass, applied to the first pass's output. It gives the preference key
        // name, and any exception makes the name "".
        try {
            val byte: ByteArray?
            byte = Base64.decode(vipKeyEncodedDecoded, Base64.DEFAULT)
            var vipKey: String? = null
            try {
                vipKey = String(byte, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            vipKeyName = vipKey
        } catch (e: Exception) {
            vipKeyName = ""
        }


        var vip_true_false:String? = ""

        try {
            val byte: ByteArray?
            byte = Base64.decode("MA==", Base64.DEFAULT)
            var vip_true_false_key: String? = null
            try {
                vip_true_false_key = String(byte, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            vip_true_false= vip_true_false_key
        } catch (e: Exception) {
            vip_true_false= ""
        }


        // Returns the stored string under the decoded name, or the default from the block above
        // when the entry is absent.
        val is_vip_key = prefs.getString(vipKeyName, vip_true_false)


        var vip_true_false_key:String? = ""

        try {
            val byte: ByteArray?
            byte = Base64.decode("MQ==", Base64.DEFAULT)
            var vip_true_false_keyy: String? = null
            try {
                vip_true_false_keyy = String(byte, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            vip_true_false_key= vip_true_false_keyy
        } catch (e: Exception) {
            vip_true_false_key= ""
        }

        if (is_vip_key == vip_true_false_key)
        {

            val prefs = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)

            // The decoded text names a boolean preference. An absent entry reads as false.
            val proKeyEncoded = Content().proKeyEncoded()
            var proKeyName:String? = ""

            try {
                val byte: ByteArray?
                byte = Base64.decode(proKeyEncoded, Base64.DEFAULT)
                var proKey11: String? = null
                try {
                    proKey11 = String(byte, charset("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                proKeyName= proKey11
            } catch (e: Exception) {
                proKeyName= ""
            }

            // When the flag is not true, ProActivity is started on top. HomeActivity is not
            // finished and onCreate carries on with the checks below.
            if (!prefs.getBoolean(proKeyName, false)) {
                startActivity(Intent(applicationContext, ProActivity::class.java))

            }
        }

        val pref_login = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)

        // The login entry uses the same pattern: a key name decoded from Content, a default
        // decoded from a literal, and a comparison with another decoded literal.
        val loginKeyEncoded = Content().loginKeyEncoded()

        var loginKeyName: String? = ""

        try {
            val byte: ByteArray?
            byte = Base64.decode(loginKeyEncoded, Base64.DEFAULT)
            var loginkeyy: String? = null
            try {
                loginkeyy = String(byte, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            loginKeyName = loginkeyy
        } catch (e: Exception) {
            loginKeyName = ""

        }


        var is_login_key:String?=""

        try {
            val byte: ByteArray?
            byte = Base64.decode("MA==", Base64.DEFAULT)
            var loginK: String? = null
            try {
                loginK = String(byte, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            is_login_key= loginK
        } catch (e: Exception) {
            is_login_key= ""
        }

        val login_key = pref_login.getString(loginKeyName, is_login_key)

        var login_falseKey: String? = ""
        try {
            val byte: ByteArray?
            byte = Base64.decode("MQ==", Base64.DEFAULT)
            var loginfalseK: String? = null
            try {
                loginfalseK = String(byte, charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            login_falseKey= loginfalseK
        } catch (e: Exception) {
            login_falseKey= ""
        }

        // Only when the login value matches does the package check run, and initViews can be
        // reached only through this branch.
        if (login_key == login_falseKey) {

            try {




                // The stored version defaults to the installed versionName, so an absent entry
                // counts as a match. For example, with "1.2" installed, a stored "1.1" shows the
                // update prompt, while no stored value compares "1.2" with "1.2" and skips it.
                val versionName = applicationContext.packageManager.getPackageInfo(packageName, 0).versionName
                val pref_version = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)
                val versionKeyEncoded = Content().versionKey()

                var versionKeyName:String? = ""

                try {
                    val byte: ByteArray?
                    byte = Base64.decode(versionKeyEncoded, Base64.DEFAULT)
                    var versionK: String? = null
                    try {
                        versionK = String(byte, charset("UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    versionKeyName= versionK
                } catch (e: Exception) {
                    versionKeyName= ""
                }


                val version_key = pref_version.getString(versionKeyName, versionName)

                val prefs1 = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)

                val updateKeyEncoded = Content().updateUrlKey()

                var updateKeyName:String?

                try {
                    val byte: ByteArray?
                    byte = Base64.decode(updateKeyEncoded, Base64.DEFAULT)
                    var updateKey: String? = null
                    try {
                        updateKey = String(byte, charset("UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    updateKeyName= updateKey
                } catch (e: Exception) {
                    updateKeyName= ""
                }

                // The update URL defaults to "" when no entry exists and is passed to UpdateHelper
                // as it is.
                val update_url_key = prefs1.getString(updateKeyName, "")




                try {
                    if (version_key != versionName) {
                        // onCreate already runs on the main thread, so runOnUiThread runs the
                        // block at once. Exceptions from showUpdate are swallowed inside it.
                        this@HomeActivity.runOnUiThread {
                            try {
                                UpdateHelper().showUpdate(this@HomeActivity, update_url_key)
                            } catch (e: Exception) {
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }




            // The package entry defaults to "", and Android package names are never empty, so this
            // branch needs a stored value equal to this app's own packageName.
            val prefs = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)
            val packageKeyEncoded = Content().packageKey()
            var packageKeyName:String?=""

            try {
                val byte: ByteArray?
                byte = Base64.decode(packageKeyEncoded, Base64.DEFAULT)
                var packageK: String? = null
                try {
                    packageK = String(byte, charset("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                packageKeyName= packageK
            } catch (e: Exception) {
                packageKeyName= ""
            }


            val package_key = prefs.getString(packageKeyName, "")
            if (package_key == packageName) {
                var info: PackageInfo? = null
                try {
                    info = applicationContext.packageManager.getPackageInfo(packageName, 0)
                } catch (e1: PackageManager.NameNotFoundException) {
                    e1.printStackTrace()
                }
                val versionName = info!!.versionName
                val pref = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)
                val versionKeyEncoded = Content().versionKey()
                var versionKeyName:String?=""
                try {
                    val byte: ByteArray?
                    byte = Base64.decode(versionKeyEncoded, Base64.DEFAULT)
                    var versionK: String? = null
                    try {
                        versionK = String(byte, charset("UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    versionKeyName= versionK
                } catch (e: Exception) {
                    versionKeyName= ""
                }


                // Same version lookup as above. An absent entry again defaults to the installed
                // versionName.
                val version_key = pref.getString(versionKeyName, versionName)
                val prefs1 = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)
                val updateKeyEncoded = Content().updateUrlKey()
                var updateKeyName:String?=""
                try {
                    val byte: ByteArray?
                    byte = Base64.decode(updateKeyEncoded, Base64.DEFAULT)
                    var updateK: String? = null
                    try {
                        updateK = String(byte, charset("UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    updateKeyName= updateK
                } catch (e: Exception) {
                    updateKeyName= ""
                }


                val update_url_key = prefs1.getString(updateKeyName, "")

                try {
                    // This is the only call to initViews. The search box, bottom bar and fragments
                    // are set up only when the login value, package name and version all match.
                    // When the versions differ, this branch calls nothing further.
                    if (version_key != versionName) {
                    } else {
                        initViews()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }






            } else {
                // Reached when the stored package name is absent or differs. When the versions
                // differ the update prompt is shown. Otherwise a new HomeActivity is started,
                // which runs all of these checks again, while this instance stays open.
                try {



                    val versionName = applicationContext.packageManager.getPackageInfo(packageName, 0).versionName
                    val pref = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)
                    val versionKeyEncoded = Content().versionKey()

                    var versionKeyName:String? =""

                    try {
                        val byte: ByteArray?
                        byte = Base64.decode(versionKeyEncoded, Base64.DEFAULT)
                        var versionK: String? = null
                        try {
                            versionK = String(byte, charset("UTF-8"))
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                        versionKeyName= versionK
                    } catch (e: Exception) {
                        versionKeyName= ""
                    }


                    // As in the other branches, an absent stored version counts as equal to the
                    // installed one, which leads to starting another HomeActivity.
                    val version_key = pref.getString(versionKeyName, versionName)


                    val prefs1 = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)
                    val updateKeyEncoded = Content().updateUrlKey()

                    var updateKeyName:String?

                    try {
                        val byte: ByteArray?
                        byte = Base64.decode(updateKeyEncoded, Base64.DEFAULT)
                        var updateKey: String? = null
                        try {
                            updateKey = String(byte, charset("UTF-8"))
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                        updateKeyName= updateKey
                    } catch (e: Exception) {
                        updateKeyName= ""
                    }

                    val update_url_key = prefs1.getString(updateKeyName, "")


                    try {
                        if (version_key != versionName) {
                            this@HomeActivity.runOnUiThread {
                                try {
                                    UpdateHelper().showUpdate(this@HomeActivity, update_url_key)
                                } catch (e: Exception) {
                                }
                            }
                        } else {
                            // The intent comes from the application context without
                            // FLAG_ACTIVITY_NEW_TASK but is started through this activity's
                            // startActivity.
                            startActivity(Intent(applicationContext, HomeActivity::class.java))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Reached when the login value does not match. Its behavior mirrors the
            // package-mismatch branch: an update prompt when the versions differ, otherwise a new
            // HomeActivity. initViews is never called here.
            try {



                val versionName = applicationContext.packageManager.getPackageInfo(packageName, 0).versionName
                val pref = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)
                val versionKeyEncoded = Content().versionKey()

                var versionKeyName:String? =""

                try {
                    val byte: ByteArray?
                    byte = Base64.decode(versionKeyEncoded, Base64.DEFAULT)
                    var versionK: String? = null
                    try {
                        versionK = String(byte, charset("UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    versionKeyName= versionK
                } catch (e: Exception) {
                    versionKeyName= ""
                }


                // A version entry that is present but different triggers the prompt. An absent
                // entry defaults to versionName and counts as a match.
                val version_key = pref.getString(versionKeyName, versionName)


                val prefs1 = applicationContext.getSharedPreferences("movies", Context.MODE_PRIVATE)
                val updateKeyEncoded = Content().updateUrlKey()

                var updateKeyName:String?

                try {
                    val byte: ByteArray?
                    byte = Base64.decode(updateKeyEncoded, Base64.DEFAULT)
                    var updateKey: String? = null
                    try {
                        updateKey = String(byte, charset("UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    updateKeyName= updateKey
                } catch (e: Exception) {
                    updateKeyName= ""
                }

                val update_url_key = prefs1.getString(updateKeyName, "")


                try {
                    if (version_key != versionName) {
                        this@HomeActivity.runOnUiThread {
                            try {
                                UpdateHelper().showUpdate(this@HomeActivity, update_url_key)
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        // Each new HomeActivity repeats the full onCreate, including the VIP write
                        // and the ProActivity check.
                        startActivity(Intent(applicationContext, HomeActivity::class.java))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
