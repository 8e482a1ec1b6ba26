/*
 * Shows one of three large images chosen by the IMAGEFLAG string extra, closes when the image is
 * tapped, and offers a button that opens the phone dialer.
 */
package com.elvevex.tonghui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.ImageUtils;

public class BigImageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);

        ImageView img = (ImageView) findViewById(R.id.img_btn1);
        // A missing extra, or a flag other than the three names, leaves the image view as the
        // layout set it.
        if(getIntent().getExtras() != null && getIntent().getExtras().get("IMAGEFLAG") != null) {
            String imageflag = (String)getIntent().getExtras().get("IMAGEFLAG");
            if(imageflag.equals("image1big.jpg")) {
                ImageUtils.setBigImage(this, img, imageflag, R.drawable.image1big);
            } else if (imageflag.equals("image2big.jpg")) {
                ImageUtils.setBigImage(this, img, imageflag, R.drawable.image2big);
            } else if (imageflag.equals("image3big.jpg")) {
                ImageUtils.setBigImage(this, img, imageflag, R.drawable.image3big);
            }
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closing goes through BaseActivity's finish, which releases any page cache.
                finish();
            }
        });

        Button mCallPhone = (Button) findViewById(R.id.call_phone);
        mCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // 用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });
    }

}
