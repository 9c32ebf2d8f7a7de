package com.syritra.pandora.network.bean;

/**
 * Body of the request that adds a word to the learner's word notes: {"word": ...}.
 */
public class RequestWordsNotesAddBean {

    private String word;

    public RequestWordsNotesAddBean(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
