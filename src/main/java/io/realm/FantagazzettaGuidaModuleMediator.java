package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.Table;
import io.realm.internal.c_2;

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
 * Lists this module's ten model classes and routes each per-class call to its paired helper. The
 * pairing (Banner to c, GridKeeperBean to h, and so on) must be the same in every method below.
 */
@RealmModule
class FantagazzettaGuidaModuleMediator extends io.realm.internal.j {

    /**
     * Fixed, unmodifiable list that a() returns. A new model must be added here and to every
     * dispatch chain, or it falls through to the throw.
     */
    private static final List<Class<? extends s>> a;
    static {
        List<Class<? extends s>> modelClassesTmp = new ArrayList<Class<? extends s>>();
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
        a = Collections.unmodifiableList(modelClassesTmp);
    }

    @Override
    public Table a(Class<? extends s> clazz, c_2 sharedRealm) {
        d(clazz);

        // Matching uses equals on the exact class, so a subclass of a model never matches a
        // branch.
        if (clazz.equals(Banner.class)) {
            return c.a(sharedRealm);
        } else if (clazz.equals(GridKeeperBean.class)) {
            return h.a(sharedRealm);
        } else if (clazz.equals(Calendario.class)) {
            return f.a(sharedRealm);
        } else if (clazz.equals(Calciatore.class)) {
            return e.a(sharedRealm);
        } else if (clazz.equals(Articoli.class)) {
            return a_2.a(sharedRealm);
        } else if (clazz.equals(Ballottaggio.class)) {
            return b.a(sharedRealm);
        } else if (clazz.equals(GridItemBean.class)) {
            return g.a(sharedRealm);
        } else if (clazz.equals(CalciatoreInfo.class)) {
            return d.a(sharedRealm);
        } else if (clazz.equals(Squadre.class)) {
            return v.a(sharedRealm);
        } else if (clazz.equals(Image.class)) {
            return i.a(sharedRealm);
        } else {
            // Any class not listed in the static block ends here, and the result of e(clazz) is
            // thrown rather than returned.
            throw e(clazz);
        }
    }

    @Override
    public void b(Class<? extends s> clazz, c_2 columnInfo) {
        d(clazz);

        if (clazz.equals(Banner.class)) {
            c.b(columnInfo);
        } else if (clazz.equals(GridKeeperBean.class)) {
            h.b(columnInfo);
        } else if (clazz.equals(Calendario.class)) {
            f.b(columnInfo);
        } else if (clazz.equals(Calciatore.class)) {
            e.b(columnInfo);
        } else if (clazz.equals(Articoli.class)) {
            a_2.b(columnInfo);
        } else if (clazz.equals(Ballottaggio.class)) {
            b.b(columnInfo);
        } else if (clazz.equals(GridItemBean.class)) {
            g.b(columnInfo);
        } else if (clazz.equals(CalciatoreInfo.class)) {
            d.b(columnInfo);
        } else if (clazz.equals(Squadre.class)) {
            v.b(columnInfo);
        } else if (clazz.equals(Image.class)) {
            i.b(columnInfo);
        } else {
            throw e(clazz);
        }
    }

    @Override
    public String a(Class<? extends s> clazz) {
        d(clazz);

        if(clazz.equals(Banner.class)) {
            return c.a();
        } else if(clazz.equals(GridKeeperBean.class)) {
            return h.a();
        } else if(clazz.equals(Calendario.class)) {
            return f.a();
        } else if(clazz.equals(Calciatore.class)) {
            return e.a();
        } else if(clazz.equals(Articoli.class)) {
            return a_2.a();
        } else if(clazz.equals(Ballottaggio.class)) {
            return b.a();
        } else if(clazz.equals(GridItemBean.class)) {
            return g.a();
        } else if(clazz.equals(CalciatoreInfo.class)) {
            return d.a();
        } else if(clazz.equals(Squadre.class)) {
            return v.a();
        } else if(clazz.equals(Image.class)) {
            return i.a();
        } else {
            throw e(clazz);
        }
    }

    /**
     * Creates a fresh helper instance for the model class. clazz.cast throws ClassCastException if
     * that instance is not of the requested type.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends s> E b(Class<E> clazz) {
        d(clazz);

        if(clazz.equals(Banner.class)) {
            return clazz.cast(new c());
        } else if(clazz.equals(GridKeeperBean.class)) {
            return clazz.cast(new h());
        } else if(clazz.equals(Calendario.class)) {
            return clazz.cast(new f());
        } else if(clazz.equals(Calciatore.class)) {
            return clazz.cast(new e());
        } else if(clazz.equals(Articoli.class)) {
            return clazz.cast(new a_2());
        } else if(clazz.equals(Ballottaggio.class)) {
            return clazz.cast(new b());
        } else if(clazz.equals(GridItemBean.class)) {
            return clazz.cast(new g());
        } else if(clazz.equals(CalciatoreInfo.class)) {
            return clazz.cast(new d());
        } else if(clazz.equals(Squadre.class)) {
            return clazz.cast(new v());
        } else if(clazz.equals(Image.class)) {
            return clazz.cast(new i());
        } else {
            throw e(clazz);
        }
    }

    /**
     * Returns the same shared list on every call, and callers cannot modify it.
     */
    @Override
    public List<Class<? extends s>> a() {
        return a;
    }

    @Override
    public Map<String, Long> c(Class<? extends s> clazz) {
        d(clazz);

        if(clazz.equals(Banner.class)) {
            return c.c();
        } else if(clazz.equals(GridKeeperBean.class)) {
            return h.c();
        } else if(clazz.equals(Calendario.class)) {
            return f.c();
        } else if(clazz.equals(Calciatore.class)) {
            return e.c();
        } else if(clazz.equals(Articoli.class)) {
            return a_2.c();
        } else if(clazz.equals(Ballottaggio.class)) {
            return b.c();
        } else if(clazz.equals(GridItemBean.class)) {
            return g.c();
        } else if(clazz.equals(CalciatoreInfo.class)) {
            return d.c();
        } else if(clazz.equals(Squadre.class)) {
            return v.c();
        } else if(clazz.equals(Image.class)) {
            return i.c();
        } else {
            throw e(clazz);
        }
    }

    /**
     * Unlike the other methods, this one takes the class from the object rather than from an
     * argument, so there is no d(clazz) step.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends s> E a(j realm, E obj, boolean update, Map<s, io.realm.internal.i> cache) {
        // Proxy instances are subclasses of the model class
        Class clazz = (obj instanceof io.realm.internal.i) ? obj.getClass().getSuperclass() : obj.getClass();

        // Because matching is by exact class, a proxy must first be reduced to its model
        // superclass; a plain model object matches by its own class. update and cache are passed
        // through unchanged.
        if (clazz.equals(Banner.class)) {
            return (E) clazz.cast(c.a(realm, (Banner) obj, update, cache));
        } else if (clazz.equals(GridKeeperBean.class)) {
            return (E) clazz.cast(h.a(realm, (GridKeeperBean) obj, update, cache));
        } else if (clazz.equals(Calendario.class)) {
            return (E) clazz.cast(f.a(realm, (Calendario) obj, update, cache));
        } else if (clazz.equals(Calciatore.class)) {
            return (E) clazz.cast(e.a(realm, (Calciatore) obj, update, cache));
        } else if (clazz.equals(Articoli.class)) {
            return (E) clazz.cast(a_2.a(realm, (Articoli) obj, update, cache));
        } else if (clazz.equals(Ballottaggio.class)) {
            return (E) clazz.cast(b.a(realm, (Ballottaggio) obj, update, cache));
        } else if (clazz.equals(GridItemBean.class)) {
            return (E) clazz.cast(g.a(realm, (GridItemBean) obj, update, cache));
        } else if (clazz.equals(CalciatoreInfo.class)) {
            return (E) clazz.cast(d.a(realm, (CalciatoreInfo) obj, update, cache));
        } else if (clazz.equals(Squadre.class)) {
            return (E) clazz.cast(v.a(realm, (Squadre) obj, update, cache));
        } else if (clazz.equals(Image.class)) {
            return (E) clazz.cast(i.a(realm, (Image) obj, update, cache));
        } else {
            throw e(clazz);
        }
    }
}
