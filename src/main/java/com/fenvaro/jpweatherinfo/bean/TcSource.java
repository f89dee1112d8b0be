/*
 * Holds a source description: a type that can be read and replaced, a list of field strings, an
 * inforce table held as nested string lists, and an update string.
 */
package com.fenvaro.jpweatherinfo.bean;

import java.util.List;

public class TcSource {
    private String type;
    
    private List<String> fields;
    
    private List<List<String>> inforce;
    
    private String update;
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public List<String> getFields() {
        return fields;
    }
    
    public List<List<String>> getInforce() {
        return inforce;
    }
    
    public String getUpdate() {
        return update;
    }
    
    @Override
    public String toString() {
        // Nested lists print through List.toString, so inforce appears as bracketed rows of
        // strings.
        return "TcSource{" +
                "type='" + type + '\'' +
                ", fields=" + fields +
                ", inforce=" + inforce +
                ", update=" + update +
                '}';
    }
    
}
