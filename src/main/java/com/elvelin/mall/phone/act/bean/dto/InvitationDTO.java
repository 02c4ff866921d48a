/*
 * Pairs an incepter_url string with an invitation_code string, both required by the only
 * constructor and changeable through setters.
 */
package com.elvelin.mall.phone.act.bean.dto;

public class InvitationDTO {

    String incepter_url;
    String invitation_code;

    /**
     * Null is stored as given; there is no no-argument constructor.
     */
    public InvitationDTO(String incepter_url, String invitation_code) {
        this.incepter_url = incepter_url;
        this.invitation_code = invitation_code;
    }

    public String getIncepter_url() {
        return incepter_url;
    }

    public void setIncepter_url(String incepter_url) {
        this.incepter_url = incepter_url;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }
}
