/*
 * Builds each custom view directly from attributes made with Robolectric's AttributeSetBuilder,
 * against the HomeView activity that startHost opens in SMS mode, and checks what it shows and how
 * it reacts. The two dialog fragments are then driven through their buttons or list rows.
 * shownAlert finds a Falert among the support fragment manager's fragments and returns null when
 * none is attached. color resolves a resource against home, so expected and actual colors come
 * from the same theme. Delayed view steps are advanced with idle, so each check after a delay
 * depends on the wait being long enough.
 */
package com.quanolor.v2.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.config.SystemConfig.DataType;
import com.quanolor.v2.model.CustomDialog;
import com.quanolor.v2.support.AppTestSupport;
import com.quanolor.v2.ui.general.df.CustomDialogDF;
import com.quanolor.v2.ui.general.df.DeleteAlertDF;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The view components as the app's screens use them, on HomeView as their host.
 */
public class ComponentsTest extends AppTestSupport {

    @Before
    public void startHost() {
        // false selects SMS mode, so home starts with no Bluetooth connection to set up.
        saveMode(false);
        startHome();
    }

    /**
     * From its layout attributes, then as MainView fills a slot (text, image, its action) or leaves it empty (add mode).
     */
    @Test
    public void panelItemShowsItsTextImageThemeAndAddMode() {
        // The "ERROR" viewTheme turns the text red; the item built with no attributes falls back
        // to textColorPrimary.
        PanelItem item = new PanelItem(home, attrs()
                .addAttribute(R.attr.text, "گزارش").addAttribute(R.attr.viewTheme, "ERROR").build());
        TextView text = item.findViewById(R.id.itemTv);
        assertEquals("گزارش", text.getText().toString());
        assertEquals(color(R.color.red), text.getCurrentTextColor());
        assertEquals(View.VISIBLE, item.findViewById(R.id.itemView).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.addView).getVisibility());
        assertEquals(color(R.color.textColorPrimary),
                ((TextView) new PanelItem(home, attrs().build()).findViewById(R.id.itemTv)).getCurrentTextColor());

        // A plain color drawable lets assertSame check that the exact instance was set.
        ColorDrawable image = new ColorDrawable(0xFF00FF00);
        item.setData("مسدود", image, DataType.BlockList);
        assertEquals("مسدود", text.getText().toString());
        assertSame(image, ((ImageView) item.findViewById(R.id.itemImg)).getDrawable());
        List<DataType> clicked = new ArrayList<>();
        // The listener reads the DataType from the clicked view, which proves setData stored it.
        item.setOnClickListener(v -> clicked.add(((PanelItem) v).getDataType()));
        item.performClick();
        assertEquals(List.of(DataType.BlockList), clicked);

        // The four-argument setData with true enters add mode and swaps the visible panels; null
        // text and image are accepted.
        item.setData(null, null, DataType.None, true);
        assertTrue(item.isAddMode());
        assertEquals(View.GONE, item.findViewById(R.id.itemView).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.addView).getVisibility());
    }

    /**
     * Loading hides the icon and disables the button, then shows the indicator; stopping reverses it after two delays.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void customButtonVerticalLoadsAndStops() {
        CustomButtonVertical button = new CustomButtonVertical(home, attrs().addAttribute(R.attr.paddingTop, "10dp")
                .addAttribute(R.attr.icon, "@drawable/ic_logo").addAttribute(R.attr.loadingColor, "#FF0000").build());
        // Paddings in the layout's units, 24dp and 16dp where it gives none: 2 pixels a dp here.
        CardView card = button.findViewById(R.id.cardView);
        // Traced at 2 pixels a dp: paddingTop 10dp gives 20, the default left 24dp gives 48, and
        // the default bottom 16dp gives 32.
        assertEquals(20, card.getContentPaddingTop());
        assertEquals(48, card.getContentPaddingLeft());
        assertEquals(32, card.getContentPaddingBottom());
        // On a screen, as its delayed steps run only on a view in a window.
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(button);
        View icon = button.findViewById(R.id.viewImgv);
        View indicator = button.findViewById(R.id.buttonLoading);
        button.setText("ذخیره");
        assertEquals("ذخیره", ((TextView) button.findViewById(R.id.viewTv)).getText().toString());
        assertEquals(View.VISIBLE, button.findViewById(R.id.iconFl).getVisibility());

        // Disabling and hiding the icon happen at once; the indicator appears only after a delay.
        button.startBtnLoading();
        assertFalse(button.isEnabled());
        assertEquals(View.INVISIBLE, icon.getVisibility());
        idle(250);
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // After the first 250 ms the indicator is gone and the button is enabled; the icon returns
        // only after the second 250 ms.
        button.stopBtnLoading();
        idle(250);
        assertEquals(View.GONE, indicator.getVisibility());
        assertTrue(button.isEnabled());
        idle(250);
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void bubbleViewShowsTheRobotOrTheUserText() {
        // setInit with true shows the robot bubble, and the ERROR theme makes its text red.
        BubbleView robot = new BubbleView(home, attrs().addAttribute(R.attr.viewTheme, "ERROR").build());
        robot.setInit(true, "سلام");
        assertEquals(View.VISIBLE, robot.findViewById(R.id.robotView).getVisibility());
        assertEquals(View.GONE, robot.findViewById(R.id.userView).getVisibility());
        TextView robotText = robot.findViewById(R.id.robotTv);
        assertEquals("سلام", robotText.getText().toString());
        assertEquals(color(R.color.red), robotText.getCurrentTextColor());

        // With no theme attribute, the user bubble's text is black.
        BubbleView user = new BubbleView(home, attrs().build());
        user.setInit(false, "خداحافظ");
        assertEquals(View.GONE, user.findViewById(R.id.robotView).getVisibility());
        TextView userText = user.findViewById(R.id.userTv);
        assertEquals("خداحافظ", userText.getText().toString());
        assertEquals(color(R.color.black), userText.getCurrentTextColor());

        // The constructor without attributes colors robot text with textColorPrimary.
        BubbleView inCode = new BubbleView(home);
        inCode.setInit(true, "سلام");
        assertEquals(color(R.color.textColorPrimary), ((TextView) inCode.findViewById(R.id.robotTv)).getCurrentTextColor());
    }

    /**
     * Shown at once and not cancelable; back closes it only for a caller that gave a callback.
     */
    @Test
    public void loadingViewClosesOnBackOnlyWithACallback() {
        // This view has no callback, so back leaves it showing.
        LoadingView plain = new LoadingView(home);
        assertTrue(plain.isShowing());
        plain.onBackPressed();
        assertTrue(plain.isShowing());

        // A one-element array serves as a counter the lambda can change.
        int[] dismissed = {0};
        LoadingView withCallback = new LoadingView(home, () -> dismissed[0]++);
        // Construction alone showed the dialog, since it is the latest one.
        assertSame(withCallback, ShadowDialog.getLatestDialog());
        withCallback.onBackPressed();
        assertFalse(withCallback.isShowing());
        assertEquals(1, dismissed[0]);
        // The plain view is closed here because back never closes it.
        plain.dismiss();
    }

    @Test
    public void customEditTextAndJustifiedTextViewTakeTheirLayoutAttributes() {
        int[] taps = {0};
        // maxLength 3 later cuts "12345" to "123", and the "number" inputType becomes
        // TYPE_CLASS_NUMBER.
        CustomEditText field = new CustomEditText(home, attrs().addAttribute(android.R.attr.hint, "شماره واحد")
                .addAttribute(android.R.attr.inputType, "number").addAttribute(android.R.attr.maxLength, "3")
                .addAttribute(android.R.attr.drawableLeft, "@drawable/ic_logo").build());
        field.setIconListener(new CustomEditText.CustomEditTextInterface() {
            public void leftIconListener() { taps[0]++; }
            public void rightIconListener() { taps[0] += 10; }
        });
        assertEquals("شماره واحد", field.getEditText().getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getEditText().getInputType());
        assertTrue(field.isEmpty());
        field.setText("12345");
        assertEquals("123", field.getText());
        // Child 0 is the left icon; a count of 1 rather than 10 shows the left listener ran.
        field.getChildAt(0).performClick();
        assertEquals(1, taps[0]);
        field.clearInput();
        assertTrue(field.isEmpty());

        JustifiedTextView hint = new JustifiedTextView(home, attrs().addAttribute(android.R.attr.text, "راهنما").build());
        assertEquals("راهنما", hint.getText().toString());
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, hint.getJustificationMode());
    }

    /**
     * DeleteAlertDF on Falert: the message, yes and no; only yes reaches the caller, and both close the alert.
     */
    @Test
    public void deleteAlertAsksAndOnlyYesReachesTheCaller() {
        List<Object> answers = new ArrayList<>();
        // Records the data of each selection, so the list size counts the calls that reached the
        // caller.
        IBaseAdapter caller = new IBaseAdapter() {
            @Override
            public <E> void onAdapterItemSelect(Enum anEnum, E data, View view) {
                answers.add(data);
            }
        };
        // The constructor with a message text; the one at 680 omits it.
        new DeleteAlertDF(home.getSupportFragmentManager(), home, "حذف شود؟", caller);
        idle(100);
        View alert = shownAlert().getView();
        assertEquals("حذف شود؟", ((TextView) alert.findViewById(R.id.messageTv)).getText().toString());
        TextView yes = alert.findViewById(R.id.falert_positive_button);
        TextView no = alert.findViewById(R.id.falert_negative_button);
        assertEquals(home.getString(R.string.yes), yes.getText().toString());
        assertEquals(home.getString(R.string.no), no.getText().toString());
        // A two-button alert hides the single-button view.
        assertEquals(View.GONE, alert.findViewById(R.id.falert_single_button).getVisibility());
        no.performClick();
        idle(100);
        // No calls nothing, and the alert is gone from the fragment manager.
        assertEquals(List.of(), answers);
        assertNull(shownAlert());

        new DeleteAlertDF(home.getSupportFragmentManager(), home, caller);
        idle(100);
        shownAlert().getView().findViewById(R.id.falert_positive_button).performClick();
        idle(100);
        assertEquals(1, answers.size());
        // Yes reaches the caller with null data.
        assertNull(answers.get(0));
        assertNull(shownAlert());
    }

    /**
     * CustomDialogDF lists the items with their descriptions and hands the picked one to the caller, then closes.
     */
    @Test
    public void customDialogHandsThePickedItemToTheCaller() {
        List<CustomDialog> picked = new ArrayList<>();
        List<CustomDialog> items = List.of(new CustomDialog(1, "قفل ۱", "00:11:22:33:44:55"), new CustomDialog(2, "قفل ۲"));
        CustomDialogDF dialog = new CustomDialogDF(home, items, picked::add);
        dialog.show(home.getFragmentManager(), "devices");
        idle(100);
        RecyclerView list = dialog.getView().findViewById(R.id.rec);
        // A RecyclerView makes no row views until it is measured and laid out; the fixed 1080 by
        // 2000 size lets both rows appear.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View second = list.getChildAt(1);
        assertEquals("00:11:22:33:44:55", ((TextView) list.getChildAt(0).findViewById(R.id.descriptionTv)).getText().toString());
        assertEquals("قفل ۲", ((TextView) second.findViewById(R.id.textView48)).getText().toString());
        // The second item has no description, so its description view is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.descriptionTv).getVisibility());

        second.performClick();
        idle(100);
        assertEquals(List.of(items.get(1)), picked);
        // No longer added, so picking closed the dialog.
        assertFalse(dialog.isAdded());
    }

    private DialogFragment shownAlert() {
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.quanolor.v2.components.falert.Falert) return (DialogFragment) fragment;
        }
        // null when no Falert is attached, which the tests use to confirm an alert closed.
        return null;
    }

    private static org.robolectric.android.AttributeSetBuilder attrs() {
        return Robolectric.buildAttributeSet();
    }

    private int color(int id) {
        return ContextCompat.getColor(home, id);
    }
}
