/*
 * Comparator for the stars order of PlayersFragment: more info stars first, then higher Ia. For
 * example, 3 stars with Ia 60 precede 2 stars with Ia 90, and two 3-star players with Ia 80 and 70
 * list 80 first.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;

import java.util.Comparator;

class StarsIaComparator
    implements Comparator
{

    final PlayersFragment fragment;

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByStarsAndIa((Calciatore)o1, (Calciatore)o2);
    }

    public int compareByStarsAndIa(Calciatore o1, Calciatore o2)
    {
        if(o2.getInfo().getStars() - o1.getInfo().getStars() != 0)
            return o2.getInfo().getStars() - o1.getInfo().getStars();
        else
            return o2.getIa() - o1.getIa();
    }

    StarsIaComparator(PlayersFragment playersfragment)
    {
        super();
        fragment = playersfragment;
    }
}
