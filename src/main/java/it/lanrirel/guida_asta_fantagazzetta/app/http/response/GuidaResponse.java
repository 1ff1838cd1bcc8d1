/*
 * Typed response carrying the init Data payload and a readme value, and exposing accessors for the
 * update flag inherited from BaseResponse.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.init.Data;

public class GuidaResponse extends BaseResponse<Data> {

    private Data data;
    private long readme;

    @Override
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setReadme(long readme) {
        this.readme = readme;
    }

    public long getReadme() {
        return readme;
    }

    /**
     * Reads and writes the public update field declared in BaseResponse.
     */
    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
