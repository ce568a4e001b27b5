/*
 * Stand-in for the platform SDK's account, a sign-in service that can't be had here:
 * a local account made fresh at each sign-in.
 */
package cn.m4399.operate;

import java.util.UUID;

public class User {

    private final String uid = UUID.randomUUID().toString();
    private final String state = UUID.randomUUID().toString();
    // 0: not verified; 1, 2, 3: the real-name check's result
    private int idCardState = 0;

    public String getUid() {
        return uid;
    }

    public String getState() {
        return state;
    }

    public int getIdCardState() {
        return idCardState;
    }

    public boolean isIdCheckedReal() {
        return idCardState != 0;
    }

    void setIdCardState(int idCardState) {
        this.idCardState = idCardState;
    }
}
