/*
 * Shows a row of small round avatars that overlap leftward from the right edge, inside an inner
 * FrameLayout that each setter clears first. One setter picks a logo drawable per member by its
 * lowercased code or a default image, one shows four distinct random images out of ten, and one
 * shows a single logo for a given code.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.demo.R;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.other.BankRepository;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MemberCountView extends FrameLayout {
    private Context context;
    /**
     * Holds the avatars; cleared and refilled by each setter.
     */
    private FrameLayout container;

    public MemberCountView(@NonNull Context context) {
        super(context);
        this.context = context;
        initContainer();
    }

    private void initContainer() {
        container = new FrameLayout(context);
        container.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(container);
    }


    public MemberCountView(@NonNull Context context, @Nullable  AttributeSet attrs ){
        super(context, attrs);
        this.context = context;
        initContainer();
    }

    public MemberCountView(@NonNull Context context, @Nullable  AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        initContainer();
    }

    public void setItemCount(List<MemberEntity> members) {
        // A null list leaves the current avatars in place.
        if (members == null) return;
        container.removeAllViews();
        int width = ConvertUtils.dp2px(20);
        int height = ConvertUtils.dp2px(20);

        for (int i = 0; i < members.size(); i++) {
            MemberEntity memberEntity = members.get(i);
            CircleImageView circleImageView = new CircleImageView(context);
            circleImageView.setBorderColor(context.getResources().getColor(R.color.white));
            circleImageView.setBorderWidth(1);
            MarginLayoutParams marginLayoutParams = new MarginLayoutParams(width, height);
            // A right margin of half an avatar per index shifts each one further left and over the
            // one before it: 0, 10 and 20 dp for 20 dp avatars.
            marginLayoutParams.setMargins(0, 0, (i * height) / 2, 0);
            LayoutParams circleLayoutParams = new LayoutParams(marginLayoutParams);
            circleLayoutParams.gravity = Gravity.RIGHT;
            circleImageView.setLayoutParams(circleLayoutParams);
            // Only codes in the supported list are resolved to a drawable named after the
            // lowercased code; the rest get the default avatar.
            if (BankRepository.getSupportedCodes().contains(memberEntity.getMemberCode())) {
                int drawableID = getResources().getIdentifier(memberEntity.getMemberCode().toLowerCase(), "drawable", getContext().getPackageName());
                circleImageView.setImageResource(drawableID);
            }else {
                circleImageView.setImageResource(R.drawable.tx7);
            }
            container.addView(circleImageView);
        }
    }

    /**
     * Draws from 0 to 9 until four distinct values exist, so the result indexes vipAvatars without
     * repeats.
     */
    private static ArrayList<Integer> randomAvatarIndexes() {
        ArrayList<Integer> randomIndex = new ArrayList<>();
        // 利用循环进行随机数是否存在判断
        do {
            int value = new Random().nextInt(10);
            if (!randomIndex.contains(value)) {
                randomIndex.add(value);
            }
        }while(randomIndex.size()<4);
        return randomIndex;
    }

    private static int[] relationIcons = {R.drawable.self, R.drawable.parent, R.drawable.children,R.drawable.friend,
                                        R.drawable.spouse, R.drawable.family, R.drawable.tx7};
    private static int[] vipAvatars = {R.drawable.viptouxiang1, R.drawable.viptouxiang2, R.drawable.viptouxiang3,
                                        R.drawable.viptouxiang4, R.drawable.viptouxiang5, R.drawable.viptouxiang6,
                                        R.drawable.viptouxiang7, R.drawable.viptouxiang8, R.drawable.viptouxiang9,
                                        R.drawable.viptouxiang10};
    /**
     * size is the avatar edge in dp; the avatars overlap by half as in setItemCount.
     */
    public void setRandomItemCount(int size) {
        container.removeAllViews();
        int width = ConvertUtils.dp2px(size);
        int height = ConvertUtils.dp2px(size);

        ArrayList<Integer> indexes = randomAvatarIndexes();
        for (int i = 0; i < indexes.size(); i++) {
            CircleImageView circleImageView = new CircleImageView(context);
            circleImageView.setBorderColor(context.getResources().getColor(R.color.white));
            circleImageView.setBorderWidth(1);
            MarginLayoutParams marginLayoutParams = new MarginLayoutParams(width, height);
            marginLayoutParams.setMargins(0, 0, (i * height) / 2, 0);
            LayoutParams circleLayoutParams = new LayoutParams(marginLayoutParams);
            circleLayoutParams.gravity = Gravity.RIGHT;
            circleImageView.setLayoutParams(circleLayoutParams);
            circleImageView.setImageResource(vipAvatars[indexes.get(i).intValue()]);
            container.addView(circleImageView);
        }
    }

    /**
     * A single avatar with no margin; a null or empty code leaves the circle without an image.
     */
    public void setItemCount(String bankCode) {
        container.removeAllViews();
        int width = ConvertUtils.dp2px(20);
        int height = ConvertUtils.dp2px(20);

        CircleImageView circleImageView = new CircleImageView(context);
        circleImageView.setBorderColor(context.getResources().getColor(R.color.white));
        circleImageView.setBorderWidth(1);
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(width, height);
        marginLayoutParams.setMargins(0, 0, 0, 0);
        LayoutParams circleLayoutParams = new LayoutParams(marginLayoutParams);
        circleLayoutParams.gravity = Gravity.RIGHT;
        circleImageView.setLayoutParams(circleLayoutParams);
        if (!TextUtils.isEmpty(bankCode)) {
            // The lowercased code is looked up as a drawable name in this app's package.
            int drawableID = getResources().getIdentifier(bankCode.toLowerCase(), "drawable", getContext().getPackageName());
            circleImageView.setImageResource(drawableID);
        }
        container.addView(circleImageView);

    }
}
