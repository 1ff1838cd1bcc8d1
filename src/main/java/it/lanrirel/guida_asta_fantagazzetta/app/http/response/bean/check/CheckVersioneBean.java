/*
 * Version-check payload holding banners, configuration entries, resources and an update_version
 * block. CheckVersionResponse saves the configuration and resources to preferences and the banners
 * to Realm.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.check;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class CheckVersioneBean implements Serializable {

    public List<Banner> banners;

    public List<Configuration> configuration;

    public List<Resources> resources;

    public UpdateVersion update_version;

    /**
     * The inner classes are non-static, so each instance is tied to an enclosing
     * CheckVersioneBean.
     */
    public class UpdateVersion implements Serializable {

        public boolean mandatory;

        public int cod;

        public String descr;

        public String message;

        public String update_url;

    }

    public class Resources implements Serializable {

        public String name;

        public String value;

        public String version;
    }

    public class Configuration implements Serializable {

        public String name;

        /**
         * cod, not name, is the preference key that CheckVersionResponse uses for each entry.
         */
        public String cod;

        public String value;

    }

}
