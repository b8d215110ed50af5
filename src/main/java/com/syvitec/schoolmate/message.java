/*
 * RecyclerView row holder for a chat message: it caches the row's views for both the sender side
 * and the other side, looking them up once in the constructor. It also carries the message's
 * sender, text, date and image string through plain setters and getters. The view fields are
 * package-visible, so code in the same package can fill them directly.
 */
package com.syvitec.schoolmate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public class message extends RecyclerView.ViewHolder{
    String sender;
    String msg;
    String msg_dt;
    String base64Img;
    View view;
    ShapeableImageView img_msg_row_otherImg;
    ShapeableImageView img_msg_row_senderImg;

    TextView tv_msg_row_sender_msg;
    TextView tv_msg_row_sender_dt;
    TextView tv_msg_row_msg_sender;

    TextView tv_msg_row_other_msg;
    TextView tv_msg_row_other_dt;
    TextView tv_msg_row_msg_other;

    LinearLayout otherLayoutMain;
    LinearLayout senderLayoutMain;

    /**
     * Each findViewById returns null if the inflated row lacks that id, so a layout holding only
     * one side leaves the other side's fields null.
     */
    public message(@NonNull View itemView) {
        super(itemView);
        img_msg_row_senderImg = itemView.findViewById(R.id.msg_row_senderImg);
        tv_msg_row_msg_sender = itemView.findViewById(R.id.msg_row_msg_sender);
        tv_msg_row_sender_msg = itemView.findViewById(R.id.msg_row_sender_msg);
        tv_msg_row_sender_dt = itemView.findViewById(R.id.msg_row_sender_dt);
        senderLayoutMain = itemView.findViewById(R.id.msg_sender_you_main);

        tv_msg_row_msg_other = itemView.findViewById(R.id.msg_row_msg_other);
        tv_msg_row_other_msg = itemView.findViewById(R.id.msg_row_other_msg);
        tv_msg_row_other_dt = itemView.findViewById(R.id.msg_row_other_dt);
        img_msg_row_otherImg = itemView.findViewById(R.id.msg_row_otherImg);
        otherLayoutMain = itemView.findViewById(R.id.msg_sender_other_main);
        // Keeps the row's root view; it is the same object as the inherited itemView.
        view = itemView;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }
    public void setMsg_dt(String msg_dt){
        this.msg_dt = msg_dt;
    }
    public void setSender(String sender){
        this.sender = sender;
    }
    /**
     * Stores the string as given; no decoding happens here.
     */
    public void setBase64Image(String imageString){
        this.base64Img = imageString;
    }
    public String getSender(){
        return
                this.sender;
    }
    public String getMsg(){
        return
                this.msg;
    }
    public String getMsg_DT(){
        return
                this.msg_dt;
    }
    public String getBase64Img(){
        return
                this.base64Img;
    }
}
