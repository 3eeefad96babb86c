/*
 * Carries a real name, an ID card number and a face image, all fixed by the only constructor, with
 * no setters or getters.
 */
package com.qualalix.hzj.api.body;

public class AuthBody {
    private String real_name;
    private String id_card_no;
    private String face_image;

    public AuthBody(String real_name, String id_card_no, String face_image) {
        this.real_name = real_name;
        this.id_card_no = id_card_no;
        this.face_image = face_image;
    }
}
