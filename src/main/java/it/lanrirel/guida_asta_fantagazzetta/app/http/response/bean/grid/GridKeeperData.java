/*
 * Grid payload made of a public list of GridKeeperBean rows and a public refresh flag.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid;

import java.io.Serializable;
import java.util.List;

public class GridKeeperData implements Serializable {

	public List<GridKeeperBean> griglia;

	public boolean refresh;
}
