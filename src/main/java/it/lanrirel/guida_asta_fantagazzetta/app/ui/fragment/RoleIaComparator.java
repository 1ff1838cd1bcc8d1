/*
 * Orders arrivals for SquadCategoryFragment: roles that differ sort in descending String order,
 * and within a role (compared ignoring case) higher Ia comes first.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.fragment;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Calciatore;

import java.util.Comparator;

class RoleIaComparator
    implements Comparator
{

    final SquadCategoryFragment fragment;

    RoleIaComparator(SquadCategoryFragment squadcategoryfragment)
    {
        super();
        fragment = squadcategoryfragment;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByRoleAndIa((Calciatore)o1, (Calciatore)o2);
    }

    public int compareByRoleAndIa(Calciatore o1, Calciatore o2)
    {
        if(o1.getRuolo().equalsIgnoreCase(o2.getRuolo()))
            return -(o1.getIa() - o2.getIa());
        else
            return -o1.getRuolo().compareTo(o2.getRuolo());
    }
}
