// Stand-in for Realm 0.8x's RealmBaseAdapter (obfuscated io.realm.m): a BaseAdapter over results;
// field a = LayoutInflater, b = the results. No change listeners: results are snapshots here, so
// automaticUpdate has no effect.
package io.realm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class m<T extends s> extends BaseAdapter {

    protected LayoutInflater a;
    protected u<T> b;

    public m(Context context, u<T> realmResults, boolean automaticUpdate) {
        this.a = LayoutInflater.from(context);
        this.b = realmResults;
    }

    @Override
    public int getCount() {
        return b == null ? 0 : b.size();
    }

    @Override
    public T getItem(int position) {
        return b == null ? null : b.a(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
