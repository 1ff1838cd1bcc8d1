/*
 * Typed response whose payload is a CheckUpdateNeededBean, kept in a private field and returned
 * unchanged by getData.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.CheckUpdateNeededBean;

public class UpdateNeededResponse extends BaseResponse<CheckUpdateNeededBean> {

    private CheckUpdateNeededBean data;

    @Override
    public CheckUpdateNeededBean getData() {
        return data;
    }
}
