/*
 * Grid span lookup that makes the header position fill a whole row and gives every other item one
 * span. For example, with spanCount 3 and header 0, item 0 spans 3 and item 4 spans 1.
 */
package app.videocall.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public int headerPosition =0;    public final int spanCount;

    public HeaderSpanSizeLookup(int count, int headerPosition) {
        spanCount = count;
        this.headerPosition = headerPosition;
    }


    @Override
    public int getSpanSize(int position) {
        if(position==headerPosition){
            return spanCount;
        }
        return 1;
    }
}
