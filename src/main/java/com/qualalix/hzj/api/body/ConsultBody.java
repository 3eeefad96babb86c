/*
 * Carries a client manager's name, id and phone together with a product id. All four are set by
 * the single constructor, and there are no setters, so an instance does not change after creation.
 */
package com.qualalix.hzj.api.body;

public class ConsultBody {
    private String client_manager_name;
    private String client_manager_id;
    private String client_manager_phone;
    private String product_id;

    public ConsultBody(String client_manager_name, String client_manager_id, String client_manager_phone, String product_id) {
        this.client_manager_name = client_manager_name;
        this.client_manager_id = client_manager_id;
        this.client_manager_phone = client_manager_phone;
        this.product_id = product_id;
    }
}
