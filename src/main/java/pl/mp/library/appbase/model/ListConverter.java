/*
 * Converts an ArrayList<Integer> to a comma-separated String and back, for use as the converter of
 * Image's actionRect attribute.
 */
package pl.mp.library.appbase.model;

import java.util.ArrayList;

import l.b.b;

public class ListConverter implements b<ArrayList<Integer>, String> {
    @Override
    public Class<ArrayList<Integer>> getMappedType() {
        return (Class<ArrayList<Integer>>) (Class<?>) ArrayList.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public ArrayList<Integer> convertToMapped(Class<? extends ArrayList<Integer>> type, String value) {
        // Null gives an empty list; empty pieces are skipped and others trimmed, so "3,, 10"
        // becomes [3, 10]; a non-numeric piece throws NumberFormatException.
        ArrayList<Integer> list = new ArrayList<>();
        if(value != null) {
            for (String ii : value.split(",")) {
                if (ii.length() > 0) list.add(Integer.parseInt(ii.trim()));
            }
        }
        return list;
    }

    @Override
    public String convertToPersisted(ArrayList<Integer> value) {
        // Null and empty lists both give "", which convertToMapped reads back as an empty list.
        if(value == null) return "";
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for(Integer ii : value) {
            if(i>0) sb.append(",");
            sb.append(ii); i++;
        }
        return sb.toString();
    }
}
