/*
 * Shows a grid over RealmResults of GridKeeperBean, with one row per team: the team name followed
 * by up to 20 numeric cells. Row p shows team p, and cell i shows the number of the i-th entry in
 * that team's getSquadre list, except the diagonal cell where i equals p, which is blanked and
 * grayed. Text colour depends on the value: 0, below 9, or 9 and above. Rows are recycled through
 * a ViewHolder kept as the row view's tag, and getCellView maps an entry index to one of the
 * twenty cell fields.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid.GridItemBean;
import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.grid.GridKeeperBean;

public class GridKeeperAdapter extends RealmBaseAdapter<GridKeeperBean> {
    /**
     * Kept to resolve colour resources while binding cells.
     */
    private Context context;

    public GridKeeperAdapter(Context context, RealmResults<GridKeeperBean> realmResults, boolean automaticUpdate) {
        // automaticUpdate is handed to RealmBaseAdapter, which then refreshes the list when the
        // underlying Realm data changes.
        super(context, realmResults, automaticUpdate);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for new rows; recycled rows get their cached
        // holder back from the tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.row_gridkeeper, parent, false);
            holder = new ViewHolder();
            holder.teamName = (TextView) convertView.findViewById(R.id.team_name);
            holder.gridValue1 = (TextView) convertView.findViewById(R.id.grid_value_1);
            holder.gridValue2 = (TextView) convertView.findViewById(R.id.grid_value_2);
            holder.gridValue3 = (TextView) convertView.findViewById(R.id.grid_value_3);
            holder.gridValue4 = (TextView) convertView.findViewById(R.id.grid_value_4);
            holder.gridValue5 = (TextView) convertView.findViewById(R.id.grid_value_5);
            holder.gridValue6 = (TextView) convertView.findViewById(R.id.grid_value_6);
            holder.gridValue7 = (TextView) convertView.findViewById(R.id.grid_value_7);
            holder.gridValue8 = (TextView) convertView.findViewById(R.id.grid_value_8);
            holder.gridValue9 = (TextView) convertView.findViewById(R.id.grid_value_9);
            holder.gridValue10 = (TextView) convertView.findViewById(R.id.grid_value_10);
            holder.gridValue11 = (TextView) convertView.findViewById(R.id.grid_value_11);
            holder.gridValue12 = (TextView) convertView.findViewById(R.id.grid_value_12);
            holder.gridValue13 = (TextView) convertView.findViewById(R.id.grid_value_13);
            holder.gridValue14 = (TextView) convertView.findViewById(R.id.grid_value_14);
            holder.gridValue15 = (TextView) convertView.findViewById(R.id.grid_value_15);
            holder.gridValue16 = (TextView) convertView.findViewById(R.id.grid_value_16);
            holder.gridValue17 = (TextView) convertView.findViewById(R.id.grid_value_17);
            holder.gridValue18 = (TextView) convertView.findViewById(R.id.grid_value_18);
            holder.gridValue19 = (TextView) convertView.findViewById(R.id.grid_value_19);
            holder.gridValue20 = (TextView) convertView.findViewById(R.id.grid_value_20);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }


        // Row position indexes straight into the Realm results exposed by getGridKeepers.
        GridKeeperBean gridKeeperBean = getGridKeepers().get(position);

        holder.teamName.setText(gridKeeperBean.getSquadra());

        // Entries past index 19 have no cell; getCellView returns null for them and the null check
        // skips them.
        for(int i = 0; i < gridKeeperBean.getSquadre().size(); i++){
            GridItemBean childItem = gridKeeperBean.getSquadre().get(i);
            TextView view = getCellView(holder, i);
            if(view != null){
                // The diagonal cell is blanked and grayed; e.g. row 2 empties cell index 2, which
                // is grid_value_3.
                if(position == i){
                    view.setText("");
                    view.setBackgroundResource(R.drawable.box_grid_cell_gray);
                }
                else {
                    // The normal background is set again because a recycled cell may still carry
                    // the gray diagonal style.
                    view.setBackgroundResource(R.drawable.box_grid_cell);
                    // Concatenating with "" turns the number into text.
                    view.setText("" + childItem.getNumero());
                    try {
                        // Colour by value: e.g. 0 uses difensore_bg, 5 uses team_second_box, 12
                        // uses primary_text; any value below 9 other than 0 takes the middle
                        // colour.
                        if(childItem.getNumero() == 0)
                            view.setTextColor(context.getResources().getColor(R.color.difensore_bg));
                        else if(childItem.getNumero() < 9) {
                            view.setTextColor(context.getResources().getColor(R.color.team_second_box));
                        }
                        else {
                            view.setTextColor(context.getResources().getColor(R.color.primary_text));
                        }
                    }
                    catch (Exception e){
                        // If anything in the colour choice throws, the cell falls back to
                        // primary_text.
                        view.setTextColor(context.getResources().getColor(R.color.primary_text));
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Maps key 0 to 19 onto gridValue1 to gridValue20; any other key returns null.
     */
    private TextView getCellView(ViewHolder holder, int key){
        TextView view = null;
        switch (key){
            case 0:
                view = holder.gridValue1;
                break;
            case 1:
                view = holder.gridValue2;
                break;
            case 2:
                view = holder.gridValue3;
                break;
            case 3:
                view = holder.gridValue4;
                break;
            case 4:
                view = holder.gridValue5;
                break;
            case 5:
                view = holder.gridValue6;
                break;
            case 6:
                view = holder.gridValue7;
                break;
            case 7:
                view = holder.gridValue8;
                break;
            case 8:
                view = holder.gridValue9;
                break;
            case 9:
                view = holder.gridValue10;
                break;
            case 10:
                view = holder.gridValue11;
                break;
            case 11:
                view = holder.gridValue12;
                break;
            case 12:
                view = holder.gridValue13;
                break;
            case 13:
                view = holder.gridValue14;
                break;
            case 14:
                view = holder.gridValue15;
                break;
            case 15:
                view = holder.gridValue16;
                break;
            case 16:
                view = holder.gridValue17;
                break;
            case 17:
                view = holder.gridValue18;
                break;
            case 18:
                view = holder.gridValue19;
                break;
            case 19:
                view = holder.gridValue20;
                break;
        }
        return view;
    }

    /**
     * Exposes the base class's realmResults.
     */
    public RealmResults<GridKeeperBean> getGridKeepers(){return realmResults;}

    /**
     * Caches the team label and the twenty cell views for one row.
     */
    static class ViewHolder{
        TextView teamName;

        TextView gridValue1;
        TextView gridValue2;
        TextView gridValue3;
        TextView gridValue4;
        TextView gridValue5;
        TextView gridValue6;
        TextView gridValue7;
        TextView gridValue8;
        TextView gridValue9;
        TextView gridValue10;
        TextView gridValue11;
        TextView gridValue12;
        TextView gridValue13;
        TextView gridValue14;
        TextView gridValue15;
        TextView gridValue16;
        TextView gridValue17;
        TextView gridValue18;
        TextView gridValue19;
        TextView gridValue20;
    }
}
