/*
 * Typed response whose payload is an UpdateSquadreData, stored in a private field and returned
 * unchanged by getData.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.UpdateSquadreData;

public class UpdateSquadreResponse extends BaseResponse<UpdateSquadreData> {

    private UpdateSquadreData data;

    @Override
    public UpdateSquadreData getData() {
        return data;
    }

}
