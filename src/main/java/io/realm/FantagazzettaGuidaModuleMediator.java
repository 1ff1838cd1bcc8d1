/*
 * Maps each of the ten model classes to its proxy class so the Realm runtime can create and
 * validate tables, read table names and column indices, make new proxy instances and copy objects
 * into a Realm. Every per-class method except copyOrUpdate calls checkClass first. Each per-class
 * method then walks the same if-else chain in the same class order, compares with equals, and
 * calls the matching proxy's static method. A class that matches no branch reaches the final else
 * and gets the exception from getMissingProxyClassException. The static block fills MODEL_CLASSES
 * once at class load, and getModelClasses hands out that same list.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.check.Banner;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid.GridItemBean;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid.GridKeeperBean;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Articoli;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Ballottaggio;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.CalciatoreInfo;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calendario;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Image;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Squadre;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lists this module's ten model classes and routes each per-class call to its paired proxy. The
 * pairing (Banner to BannerRealmProxy, and so on) must be the same in every method below.
 */
@RealmModule
class FantagazzettaGuidaModuleMediator extends RealmProxyMediator {

    /**
     * Fixed, unmodifiable list that getModelClasses() returns. A new model must be added here and to every
     * dispatch chain, or it falls through to the throw.
     */
    private static final List<Class<? extends RealmObject>> MODEL_CLASSES;
    static {
        // Filled in a temporary ArrayList and only then wrapped, so no caller ever sees the list
        // while it is being built; the order here matches the branch order of every chain below.
        List<Class<? extends RealmObject>> modelClassesTmp = new ArrayList<Class<? extends RealmObject>>();
        modelClassesTmp.add(Banner.class);
        modelClassesTmp.add(GridKeeperBean.class);
        modelClassesTmp.add(Calendario.class);
        modelClassesTmp.add(Calciatore.class);
        modelClassesTmp.add(Articoli.class);
        modelClassesTmp.add(Ballottaggio.class);
        modelClassesTmp.add(GridItemBean.class);
        modelClassesTmp.add(CalciatoreInfo.class);
        modelClassesTmp.add(Squadre.class);
        modelClassesTmp.add(Image.class);
        // The wrapper rejects add or remove from any caller of getModelClasses, so the ten entries
        // can change only by editing this block.
        MODEL_CLASSES = Collections.unmodifiableList(modelClassesTmp);
    }

    /**
     * Returns the table that the matching proxy's initTable builds within the given transaction;
     * for example clazz Banner.class takes the first branch and returns
     * BannerRealmProxy.initTable(transaction).
     */
    @Override
    public Table createTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        // Called before any branch, so it sees clazz even when clazz would end in the throw.
        checkClass(clazz);

        // equals tests exact class identity, so a subclass of a model, including a proxy class
        // passed as clazz, matches no branch and ends in the throw.
        if (clazz.equals(Banner.class)) {
            return BannerRealmProxy.initTable(transaction);
        } else if (clazz.equals(GridKeeperBean.class)) {
            return GridKeeperBeanRealmProxy.initTable(transaction);
        } else if (clazz.equals(Calendario.class)) {
            return CalendarioRealmProxy.initTable(transaction);
        } else if (clazz.equals(Calciatore.class)) {
            return CalciatoreRealmProxy.initTable(transaction);
        } else if (clazz.equals(Articoli.class)) {
            return ArticoliRealmProxy.initTable(transaction);
        } else if (clazz.equals(Ballottaggio.class)) {
            return BallottaggioRealmProxy.initTable(transaction);
        } else if (clazz.equals(GridItemBean.class)) {
            return GridItemBeanRealmProxy.initTable(transaction);
        } else if (clazz.equals(CalciatoreInfo.class)) {
            return CalciatoreInfoRealmProxy.initTable(transaction);
        } else if (clazz.equals(Squadre.class)) {
            return SquadreRealmProxy.initTable(transaction);
        } else if (clazz.equals(Image.class)) {
            return ImageRealmProxy.initTable(transaction);
        } else {
            // Any class not listed in the static block ends here, and the result of
            // getMissingProxyClassException(clazz) is thrown rather than returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Has no result value: it either completes or throws, either from the proxy's validateTable or
     * from the final else.
     */
    @Override
    public void validateTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        checkClass(clazz);

        if (clazz.equals(Banner.class)) {
            BannerRealmProxy.validateTable(transaction);
        } else if (clazz.equals(GridKeeperBean.class)) {
            GridKeeperBeanRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Calendario.class)) {
            CalendarioRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Calciatore.class)) {
            CalciatoreRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Articoli.class)) {
            ArticoliRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Ballottaggio.class)) {
            BallottaggioRealmProxy.validateTable(transaction);
        } else if (clazz.equals(GridItemBean.class)) {
            GridItemBeanRealmProxy.validateTable(transaction);
        } else if (clazz.equals(CalciatoreInfo.class)) {
            CalciatoreInfoRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Squadre.class)) {
            SquadreRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Image.class)) {
            ImageRealmProxy.validateTable(transaction);
        } else {
            // Same fallback as createTable: an unlisted class is thrown, never passed to any
            // proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The name of the table backing clazz comes from the proxy's static getTableName; the mediator
     * itself holds no names.
     */
    @Override
    public String getTableName(Class<? extends RealmObject> clazz) {
        checkClass(clazz);

        if(clazz.equals(Banner.class)) {
            return BannerRealmProxy.getTableName();
        } else if(clazz.equals(GridKeeperBean.class)) {
            return GridKeeperBeanRealmProxy.getTableName();
        } else if(clazz.equals(Calendario.class)) {
            return CalendarioRealmProxy.getTableName();
        } else if(clazz.equals(Calciatore.class)) {
            return CalciatoreRealmProxy.getTableName();
        } else if(clazz.equals(Articoli.class)) {
            return ArticoliRealmProxy.getTableName();
        } else if(clazz.equals(Ballottaggio.class)) {
            return BallottaggioRealmProxy.getTableName();
        } else if(clazz.equals(GridItemBean.class)) {
            return GridItemBeanRealmProxy.getTableName();
        } else if(clazz.equals(CalciatoreInfo.class)) {
            return CalciatoreInfoRealmProxy.getTableName();
        } else if(clazz.equals(Squadre.class)) {
            return SquadreRealmProxy.getTableName();
        } else if(clazz.equals(Image.class)) {
            return ImageRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a fresh proxy instance for the model class. clazz.cast throws ClassCastException if
     * that instance is not of the requested type.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmObject> E newInstance(Class<E> clazz) {
        // checkClass runs before any proxy is constructed, so a class it rejects never gets an
        // instance.
        checkClass(clazz);

        if(clazz.equals(Banner.class)) {
            return clazz.cast(new BannerRealmProxy());
        } else if(clazz.equals(GridKeeperBean.class)) {
            return clazz.cast(new GridKeeperBeanRealmProxy());
        } else if(clazz.equals(Calendario.class)) {
            return clazz.cast(new CalendarioRealmProxy());
        } else if(clazz.equals(Calciatore.class)) {
            return clazz.cast(new CalciatoreRealmProxy());
        } else if(clazz.equals(Articoli.class)) {
            return clazz.cast(new ArticoliRealmProxy());
        } else if(clazz.equals(Ballottaggio.class)) {
            return clazz.cast(new BallottaggioRealmProxy());
        } else if(clazz.equals(GridItemBean.class)) {
            return clazz.cast(new GridItemBeanRealmProxy());
        } else if(clazz.equals(CalciatoreInfo.class)) {
            return clazz.cast(new CalciatoreInfoRealmProxy());
        } else if(clazz.equals(Squadre.class)) {
            return clazz.cast(new SquadreRealmProxy());
        } else if(clazz.equals(Image.class)) {
            return clazz.cast(new ImageRealmProxy());
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the shared unmodifiable list itself on each call, not a copy, so every caller sees
     * the same ten classes in the static-block order.
     */
    @Override
    public List<Class<? extends RealmObject>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Hands back the proxy's own name-to-index map for clazz, as given by its static
     * getColumnIndices.
     */
    @Override
    public Map<String, Long> getColumnIndices(Class<? extends RealmObject> clazz) {
        checkClass(clazz);

        if(clazz.equals(Banner.class)) {
            return BannerRealmProxy.getColumnIndices();
        } else if(clazz.equals(GridKeeperBean.class)) {
            return GridKeeperBeanRealmProxy.getColumnIndices();
        } else if(clazz.equals(Calendario.class)) {
            return CalendarioRealmProxy.getColumnIndices();
        } else if(clazz.equals(Calciatore.class)) {
            return CalciatoreRealmProxy.getColumnIndices();
        } else if(clazz.equals(Articoli.class)) {
            return ArticoliRealmProxy.getColumnIndices();
        } else if(clazz.equals(Ballottaggio.class)) {
            return BallottaggioRealmProxy.getColumnIndices();
        } else if(clazz.equals(GridItemBean.class)) {
            return GridItemBeanRealmProxy.getColumnIndices();
        } else if(clazz.equals(CalciatoreInfo.class)) {
            return CalciatoreInfoRealmProxy.getColumnIndices();
        } else if(clazz.equals(Squadre.class)) {
            return SquadreRealmProxy.getColumnIndices();
        } else if(clazz.equals(Image.class)) {
            return ImageRealmProxy.getColumnIndices();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Unlike the other methods, this one takes the class from the object rather than from an
     * argument, so there is no checkClass(clazz) step.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmObject> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Proxy instances are subclasses of the model class
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // By this point clazz is the model class either way: a BannerRealmProxy yields its
        // superclass Banner.class, and a plain Banner yields itself. A null obj would already have
        // thrown NullPointerException at obj.getClass().
        if (clazz.equals(Banner.class)) {
            // clazz is a raw Class, so cast returns Object and the (E) cast is unchecked; the
            // cache map is handed on unchanged to the proxy.
            return (E) clazz.cast(BannerRealmProxy.copyOrUpdate(realm, (Banner) obj, update, cache));
        } else if (clazz.equals(GridKeeperBean.class)) {
            return (E) clazz.cast(GridKeeperBeanRealmProxy.copyOrUpdate(realm, (GridKeeperBean) obj, update, cache));
        } else if (clazz.equals(Calendario.class)) {
            return (E) clazz.cast(CalendarioRealmProxy.copyOrUpdate(realm, (Calendario) obj, update, cache));
        } else if (clazz.equals(Calciatore.class)) {
            return (E) clazz.cast(CalciatoreRealmProxy.copyOrUpdate(realm, (Calciatore) obj, update, cache));
        } else if (clazz.equals(Articoli.class)) {
            return (E) clazz.cast(ArticoliRealmProxy.copyOrUpdate(realm, (Articoli) obj, update, cache));
        } else if (clazz.equals(Ballottaggio.class)) {
            return (E) clazz.cast(BallottaggioRealmProxy.copyOrUpdate(realm, (Ballottaggio) obj, update, cache));
        } else if (clazz.equals(GridItemBean.class)) {
            return (E) clazz.cast(GridItemBeanRealmProxy.copyOrUpdate(realm, (GridItemBean) obj, update, cache));
        } else if (clazz.equals(CalciatoreInfo.class)) {
            return (E) clazz.cast(CalciatoreInfoRealmProxy.copyOrUpdate(realm, (CalciatoreInfo) obj, update, cache));
        } else if (clazz.equals(Squadre.class)) {
            return (E) clazz.cast(SquadreRealmProxy.copyOrUpdate(realm, (Squadre) obj, update, cache));
        } else if (clazz.equals(Image.class)) {
            return (E) clazz.cast(ImageRealmProxy.copyOrUpdate(realm, (Image) obj, update, cache));
        } else {
            // Reached for any class not in the list, including a plain subclass of a listed model,
            // because getSuperclass is applied only to RealmObjectProxy instances.
            throw getMissingProxyClassException(clazz);
        }
    }
}
