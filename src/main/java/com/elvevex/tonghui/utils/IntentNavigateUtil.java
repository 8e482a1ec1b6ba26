/*
 * Turns a navigation target into an Intent for one of the app's screens, or returns null when no
 * screen fits. One overload reads a navigable item's goto type, system id and object type, then
 * picks either a web page or a native screen and adds ids as extras. The other overload reads a
 * Uri's authority and copies its query parameters in as extras. Callers must check for null before
 * starting the returned intent. The class keeps no state and has a private constructor.
 */
package com.elvevex.tonghui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elvevex.tonghui.model.been.IntentNavigable;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.auction.SeriesChooseActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceCarDetailActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinancePlanDetailActivity2;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinancialPlanActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectBrandActivity3;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.StartActivity;
import com.elvevex.tonghui.ui.activitys.personal.PayCardActivity;
import com.elvevex.tonghui.ui.activitys.store.ShoppingCartActivity;
import com.elvevex.tonghui.ui.activitys.store.StoreHomeActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CarDetailsActivity3;

import java.util.List;
import java.util.Set;

public final class IntentNavigateUtil {

    /**
     * Uri authority that the Uri overload maps to the shopping cart screen; any other authority
     * yields null.
     */
    private static final String ACTIVITY_ALT_NAME_CART_LIST = "mall.mycartlist";

    private IntentNavigateUtil() {
    }

    /**
     * Branches first on goto type, then on system id, then on object type. The navigable must not
     * be null, because its getters are called right after the context check. Example: a finance
     * item with a non-empty object id and object type 2 gives a FinanceCarDetailActivity intent
     * with carTypeId set to that id.
     */
    public static <T extends IntentNavigable> Intent getGotoIntent(Context context, T navigable) {
        if (context == null) {
            return null;
        }

        // Stays null for an unknown goto type, an empty web URL, or a native item whose system id
        // matches none of the branches.
        Intent intent = null;
        if (IntentNavigable.GOTO_TYPE_WEB_VIEW.equals(navigable.getGotoType())) {
            if (!TextUtils.isEmpty(navigable.getGotoUrl())) {
                intent = new Intent(context, WXWebActivity2.class);
                intent.putExtra("url", navigable.getGotoUrl());
            }
        } else if (IntentNavigable.GOTO_TYPE_NATIVE.equals(navigable.getGotoType())) {
            // The login check runs before the system id checks, so a login object type wins
            // whatever system id the item carries.
            if (IntentNavigable.OBJECT_TYPE_LOGIN.equals(navigable.getObjectType())) {
                intent = new Intent(context, LoginVerActivity.class);
                // The result flag and request code are only extras here; this method starts
                // nothing itself.
                intent.putExtra("startActivityForResult", true);
                intent.putExtra("requestCode", 101);
            } else if (IntentNavigable.SYSTEM_ID_FINANCE.equals(navigable.getSystemId())) {
                // With an object id, the finance branch opens a detail screen. Without one, it
                // opens a broader screen chosen by whether the object type is 3.
                if (!TextUtils.isEmpty(navigable.getObjectId())) {
                    if ("2".equals(navigable.getObjectType())) {
                        intent = new Intent(context, FinanceCarDetailActivity.class);
                        intent.putExtra("carTypeId", navigable.getObjectId());
                    } else if ("17".equals(navigable.getObjectType())) {
                        // This cast throws ClassCastException if a type 17 navigable is not a
                        // HomePageGet2 block item, because the link URL is read from that type.
                        HomePageGet2.HomePageBlockItem item = (HomePageGet2.HomePageBlockItem) navigable;
                        intent = new Intent(context, SeriesChooseActivity.class);
                        intent.putExtra("brandId", item.getObjectId());
                        intent.putExtra("brandName", item.getTitle());
                        intent.putExtra("mode", 5);
                        intent.putExtra("brandImageUrl", item.getLinkUrl());
                    } else {
                        // Any other object type that has an id falls through to the plan detail
                        // screen, with the id passed as ruleId.
                        intent = new Intent(context, FinancePlanDetailActivity2.class);
                        intent.putExtra("ruleId", navigable.getObjectId());
                    }
                } else {
                    if ("3".equals(navigable.getObjectType())) {
                        intent = new Intent(context, FinancialPlanActivity.class);
                    } else {
                        intent = new Intent(context, SelectBrandActivity3.class);
                    }
                }
            } else if (IntentNavigable.SYSTEM_ID_TRIP.equals(navigable.getSystemId())) {
                if ("4".equals(navigable.getObjectType())) {
                    intent = new Intent(context, PayCardActivity.class);
                    intent.putExtra("needLogin", true);
                } else {
                    intent = new Intent(context, StartActivity.class);
                    // The extra param is appended to "tab" by string concatenation, so a null
                    // param yields the text "tabnull".
                    intent.putExtra("tag", "tab" + navigable.getExtraParam());
                }
            } else if (IntentNavigable.SYSTEM_ID_TRIAL.equals(navigable.getSystemId())) {
                if ("1".equals(navigable.getObjectType())) {
                    intent = new Intent(context, CarDetailsActivity3.class);
                    intent.putExtra("carid", navigable.getObjectId());
                } else if ("13".equals(navigable.getObjectType())) {
                    // Object type 13 opens the main screen on fragment index 4 with the extra
                    // param as selected tag ids, and asks the screen to reset its search
                    // parameters.
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("target_fragment", 4);
                    intent.putExtra("selectedTagIds", StringUtil.nullToEmpty(navigable.getExtraParam()));
                    intent.putExtra("resetSearchParam", true);
                } else {
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("target_fragment", 4);
                }
            } else if (IntentNavigable.SYSTEM_ID_MALL.equals(navigable.getSystemId())) {
                // The mall branch ignores object type and id and always opens the store home.
                intent = new Intent(context, StoreHomeActivity.class);
            }
        }

        // A non-empty title is copied onto whichever intent was built, so every target screen
        // receives it under the same key.
        if (intent != null && !TextUtils.isEmpty(navigable.getTitle())) {
            intent.putExtra("title", navigable.getTitle());
        }

        return intent;
    }

    /**
     * Only the authority is inspected; scheme and path do not affect the choice. The data Uri must
     * not be null, because getAuthority is called on it directly.
     */
    public static Intent getGotoIntent(Context context, Uri data) {
        if (context == null) {
            return null;
        }
        Intent intent = null;
        final String altName = data.getAuthority();
        if (ACTIVITY_ALT_NAME_CART_LIST.equals(altName)) {
            intent = new Intent(context, ShoppingCartActivity.class);
        }
        if (intent != null) {
            // Copy query parameters as extras, the last value wins
            final Set<String> paramNames = data.getQueryParameterNames();
            for (String name : paramNames) {
                // Example: a Uri ending in ?from=a&from=b puts the extra "from" with the value
                // "b".
                final List<String> values = data.getQueryParameters(name);
                if (values != null && !values.isEmpty()) {
                    intent.putExtra(name, values.get(values.size() - 1));
                }
            }
        }
        return intent;
    }
}
