#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources: android.sh TARGET_DIR FRAMEWORK_RES TLS_PASSWORD
# Unpacks the AARs copied to TARGET_DIR/aars (classes into TARGET_DIR/classes), makes R.java for the
# app and every AAR package and the resources apk with Debian's aapt, writes Robolectric's
# test_config.properties, and the host mapping and TLS key store for the streaming server stand-in.
set -euo pipefail
target=$1 framework=$2 password=$3
root=$(pwd)
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/tls" \
    "$target/test-classes/com/android/tools"
res=() packages=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects <id name="x"/> in values files
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.sollano.free.hd2020
PROPS
echo "127.0.0.1 streaming.example" > "$target/tls/hosts"
[ -f "$target/tls/streaming.p12" ] || keytool -genkeypair -alias streaming -keyalg RSA -keysize 2048 \
    -validity 3650 -dname CN=streaming.example -ext SAN=dns:streaming.example -storetype PKCS12 \
    -keystore "$target/tls/streaming.p12" -storepass "$password" -keypass "$password" 2>/dev/null
