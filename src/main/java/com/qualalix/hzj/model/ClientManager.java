/*
 * Holds a client manager record, of which only the mobile number can be read back.
 */
package com.qualalix.hzj.model;

public class ClientManager {
    private String id;
    private String name;
    private String mobile;
    private String status;
    private String delete_flag;
    private String create_ts;

    public String getMobile() {
        return mobile;
    }
}
