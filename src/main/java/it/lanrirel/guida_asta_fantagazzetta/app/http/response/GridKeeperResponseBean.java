/*
 * Typed response whose payload is a GridKeeperData, which getData returns and setData replaces as
 * given.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid.GridKeeperData;

public class GridKeeperResponseBean extends BaseResponse<GridKeeperData> {

    private GridKeeperData data;

    @Override
    public GridKeeperData getData() {
        return data;
    }

    public void setData(GridKeeperData data) {
        this.data = data;
    }

}
