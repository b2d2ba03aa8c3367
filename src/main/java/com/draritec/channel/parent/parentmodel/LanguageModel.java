/*
 * A language the app info offers: its code, its name as shown, and its word set.
 */
package com.draritec.channel.parent.parentmodel;

public class LanguageModel {
    public String code;
    public String name;
    public WordModels words;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public WordModels getWords() {
        return words;
    }
}
