/*
 * Plain mutable holder with getters and setters and no validation, so any field may be null until
 * it is set.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean;

/**
 * One search suggestion: the shown title, the id of the item as a string and the kind of item.
 */
public class SearchBean {

    /**
     * The kinds a suggestion can carry. This class attaches no behaviour to them.
     */
    public enum SEARCH_TYPE {ALL, INTRO, SQUADRE, CALCIATORI}

    private String title;
    private String id;
    private SEARCH_TYPE searchType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SEARCH_TYPE getSearchType() {
        return searchType;
    }

    public void setSearchType(SEARCH_TYPE searchType) {
        this.searchType = searchType;
    }
}
