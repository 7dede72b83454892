/*
 * Renders one store per list row and forwards row clicks to a callback. createRowView builds the
 * layout once with LayoutMaker and tags the text views "name", "address", "tel" and "times".
 * fillRowView looks up those tags to fill in a Store's fields, so the tags in both methods must
 * match. onClickItem calls the OnClickItem given to the constructor or to setOnClickItem, and does
 * nothing when it is null.
 */
package tw.com.jalnetix.shop.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import grandroid.adapter.FaceDataAdapter;
import grandroid.cache.lazyloader.ImageLoader;
import grandroid.database.GenericHelper;
import grandroid.view.LayoutMaker;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.model.Store;

public class StoreAdapter extends FaceDataAdapter<Store> {


    protected boolean hasTopPadding = true;
    protected ImageLoader loader;
    protected OnClickItem onClickItem;


    public StoreAdapter(Context context, GenericHelper<Store> helper, OnClickItem onClickItem) {
        super(context, helper);
        this.onClickItem = onClickItem;
    }


    /**
     * 建立每一列的版面：左邊是圖片，中間是店名、地址、電話與營業時間，右邊是箭頭圖示
     */
    @Override
    public View createRowView(int index, Store item) {

        LinearLayout layout = new LinearLayout(context);      //這層意義就是讓所有的項目都是一行一行做出來
        layout.setOrientation(LinearLayout.VERTICAL);       //給這Layout的方向
        layout.setBackgroundColor(Color.WHITE);


        // Each addRowLayout or addColLayout opens a nested layout that later calls add into, and
        // each escape closes the latest one. The pairs below must stay balanced, or later views
        // land in the wrong parent.
        LayoutMaker maker = new LayoutMaker(context, layout, false);     //讓接下來的元件都乖乖的到這一行layout來排列


        maker.addRowLayout(false, maker.layAbsolute(0, 0, 640, 300));
        {
            maker.setScalablePadding(24, 36, 24, 36);

            // fillRowView never sets this image, so every row shows this drawable.
            maker.addImage(R.drawable.search_img, maker.layAbsolute(10, 16, 152, 152)).setTag("pic");


            //這層意義就在他只管兩個右邊的垂直元件
            maker.addColLayout(false, maker.layWF(1));
            {
                maker.setScalablePadding(20, 0, 10, 0);
                TextView tvName = maker.add(maker.createStyledText("")
                        .tag("name").color(Color.rgb(255, 104, 1)).size(20).get());//第一行是店名
                tvName.setSingleLine();
                tvName.setEllipsize(TextUtils.TruncateAt.END);

                //地址
                maker.addRowLayout();
                {
                    maker.add(maker.createStyledText("地　　址：")
                            .color(Color.rgb(70, 70, 70)).size(14).get());
                    TextView tvAddress = maker.add(maker.createStyledText("")
                            .tag("address").color(Color.rgb(70, 70, 70)).size(14).get());
                    tvAddress.setMaxLines(3);
                    tvAddress.setEllipsize(TextUtils.TruncateAt.END);
                }
                // Returns from the address row to the text column, so the phone line sits below
                // it.
                maker.escape();

                //電話
                maker.add(maker.createStyledText("")
                        .tag("tel").color(Color.rgb(70, 70, 70)).size(14).get());

                //營業時間
                maker.addRowLayout();
                {
                    maker.add(maker.createStyledText("營業時間：")
                            .color(Color.rgb(70, 70, 70)).size(14).get());
                    TextView tvTimes = maker.add(maker.createStyledText("")
                            .tag("times").color(Color.rgb(70, 70, 70)).size(14).get());
                    tvTimes.setMaxLines(2);
                    tvTimes.setEllipsize(TextUtils.TruncateAt.END);
                }//營業時間結束
                maker.escape();

            }
            // Closes the text column; the arrow column added next goes into the outer row, to the
            // right of the text.
            maker.escape();


            LinearLayout mvext = maker.addColLayout(false, maker.layWF(0));

            mvext.setGravity(Gravity.CENTER);

            maker.addImage(R.drawable.icon_go, maker.layAbsolute(0, 0, 32, 46));
            maker.escape();

        }
        maker.escape();   //離開橫向的這一列

        return layout;
    }

    /**
     * 填充進去
     */
    @Override
    public void fillRowView(int index, View view, Store item) {

        TextView TName = findView(view, "name", TextView.class);
        // The name is shown after a fixed prefix in the same view.
        TName.setText("康是美 " + item.getName());

        TextView TAddr = findView(view, "address", TextView.class);
        TAddr.setText(item.getAddress());

        TextView tel = findView(view, "tel", TextView.class);
        // The phone label is part of the text, since the tel view has no separate label beside it.
        tel.setText("電　　話："+item.getTel());

        TextView times = findView(view, "times", TextView.class);
        // Times are parsed as HTML, so markup in the store data, such as line breaks, is rendered
        // rather than shown as text.
        times.setText(Html.fromHtml(item.getTimes()));
    }

    @Override
    public void onClickItem(int index, View view, Store item) {

        // With no callback, clicks are ignored; StoreListView passes null to the constructor.
        if (onClickItem != null) {
            onClickItem.execute(item);
        }
    }

    public OnClickItem getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * The boolean returned is ignored by onClickItem.
     */
    public static interface OnClickItem {
        public boolean execute(Store item);
    }
}
