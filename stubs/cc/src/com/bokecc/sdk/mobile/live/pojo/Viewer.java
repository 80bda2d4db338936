// Plain stand-in for the live SDK's signed-in viewer.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
    private final String id, name, key;

    public Viewer(String id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getKey() { return key; }
}
