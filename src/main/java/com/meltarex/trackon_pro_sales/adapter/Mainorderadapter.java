/*
 * Lists orders, showing the order number, date, customer name and amount from four parallel lists,
 * with the row count taken from the order list. The date is cut to its first whitespace-separated
 * token, so a value with a date part and a time part shows only the date part.
 */
package com.meltarex.trackon_pro_sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltarex.trackon_pro_sales.R;

import java.util.ArrayList;

public class Mainorderadapter  extends BaseAdapter {
    Context context;
    ArrayList<String> customername1;
    ArrayList<String> Order1;
    ArrayList<String> date1;
    ArrayList<String> amount1;



    private static LayoutInflater inflater=null;
    /**
     * The parameter order is order, date, customer name, amount, which differs from the field
     * order.
     */
    public Mainorderadapter(Context mcontext,
                             ArrayList<String> orderList,
                             ArrayList<String> dateList,
                            ArrayList<String> customerNameList,
                            ArrayList<String> amountList){

        Order1=orderList;
        date1=dateList;
        customername1=customerNameList;
        amount1=amountList;
        context=mcontext;


        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return Order1.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder=new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.single_row_mainorder, null);

        // The holder field names do not match the data: tv_name shows the date, tv_price the
        // customer name, and tv_quantity the amount.
        holder.tv_id=(TextView) rowView.findViewById(R.id.Order);
        holder.tv_name=(TextView) rowView.findViewById(R.id.Date23);
        holder.tv_price=(TextView) rowView.findViewById(R.id.customername);
        holder.tv_quantity=(TextView) rowView.findViewById(R.id.amount23);


        holder.tv_id.setText(Order1.get(position));
        // Splitting on "\\s+" turns "A 10:30" into ["A", "10:30"]. A value with leading whitespace
        // yields an empty first token, so that row's date shows blank.
        String[] splited=date1.get(position).split("\\s+");
        holder.tv_name.setText(splited[0]);
        holder.tv_price.setText(customername1.get(position));
        holder.tv_quantity.setText(amount1.get(position));

        return rowView;
    }


    public class Holder
    {

        TextView tv_name,tv_price,tv_id,tv_quantity;
    }
}
