/*
 * Area query parameters; the no-argument constructor leaves both codes null, which asks for the
 * province level.
 */
package com.elvelin.mall.phone.act.bean.dto;

/**
 * 查询省市县: 都不给取省级, 给省取地市, 给省和市取县级
 */
public class GetAreaDTO {

    private String province_code;
    private String city_code;

    public GetAreaDTO() {
    }

    public GetAreaDTO(String province_code, String city_code) {
        this.province_code = province_code;
        this.city_code = city_code;
    }
}
