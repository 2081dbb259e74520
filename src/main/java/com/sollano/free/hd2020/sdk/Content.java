package com.sollano.free.hd2020.sdk;

/** Names of the settings that HomeActivity reads, kept encoded in the form HomeActivity decodes. */
public class Content {

    /**
     * Change a name here only in its encoded form, or HomeActivity will look up a different
     * setting.
     */
    public String vipKeyEncoded() {
        return "YVhOZmRtbHc=";
    }

    public String searchKeyEncoded() {
        return "c2VhcmNoX3R5cGU=";
    }

    public String proKeyEncoded() {
        return "aXNfcHJv";
    }

    public String loginKeyEncoded() {
        return "bG9naW4=";
    }

    public String versionKey() {
        return "dmVyc2lvbg==";
    }

    public String updateUrlKey() {
        return "dXBkYXRlX3VybA==";
    }

    public String packageKey() {
        return "cGFja2FnZQ==";
    }
}
