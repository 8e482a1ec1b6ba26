/*
 * Shows up to four parameter title and content pairs on the car detail page. On each bind it
 * resolves the four title and content view ids by resource name. It fills a slot when the car info
 * has a parameter at that index and hides the slots that have no parameter.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.elvevex.tonghui.model.entity.CarDetailsBeen;

import java.util.List;

/**
 * 车型参数配置
 */
public class CarDetailCarParamsBlockView extends CarDetailBlockViewHolder {

    public CarDetailCarParamsBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();

        List<CarDetailsBeen.Param> paramList = data.getCarInfo().getParamList();
        // With no params all four slots are hidden.
            // Ids are looked up by name under the app's package: txt_car_param_title_1 to _4 and
            // txt_car_param_1 to _4.
            String packageName = context.getApplicationContext().getPackageName();
            Resources resources = context.getResources();

            // 最多显示4条参数，控件按资源名查找
            for (int i = 0; i < 4; i++) {
                int titleViewId = resources.getIdentifier("txt_car_param_title_" + (i + 1), "id", packageName);
                int contentViewId = resources.getIdentifier("txt_car_param_" + (i + 1), "id", packageName);

                TextView txtTitle = innerView.findViewById(titleViewId);
                TextView txtContent = innerView.findViewById(contentViewId);

                // A slot is left untouched unless both its title view and its content view are
                // found.
                if (txtTitle != null && txtContent != null) {
                    // Example: with two parameters, slots 1 and 2 are filled and slots 3 and 4 are
                    // hidden. Any parameters past the fourth are never shown.
                    if (paramList != null && i < paramList.size()) {
                        CarDetailsBeen.Param param = paramList.get(i);
                        txtTitle.setVisibility(View.VISIBLE);
                        // A full-width colon is appended to the title before the content is shown.
                        txtTitle.setText(param.getTitle() + "：");
                        txtContent.setVisibility(View.VISIBLE);
                        txtContent.setText(param.getContent());
                    } else {
                        txtTitle.setVisibility(View.GONE);
                        txtContent.setVisibility(View.GONE);
                    }
                }
            }
    }
}
