/*
 * Holds the five text views that CcsqRyAdapter fills for each person row.
 */
package com.galbevo.ycsqydbg.cwgl.cqsq.adapter;

import android.widget.TextView;

class Holder {

    public TextView tvXm;
    public TextView tvSfzhm;
    public TextView tvSsbm;
    public TextView tvJb;
    public TextView tvDelete;

}
