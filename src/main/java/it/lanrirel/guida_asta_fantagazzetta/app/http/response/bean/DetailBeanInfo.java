/*
 * Plain serializable holder of four public text fields, with no logic.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean;

import java.io.Serializable;

public class DetailBeanInfo implements Serializable {

    public String title;
    public String subtitle;
    public String text;
    public String actionBarTitle;
}
