package com.elvelin.mall.phone.act.utils;

/**
 * 数据库(xUtils DbUtils)实体基类, 字段id为自增主键
 */
public abstract class EntityBase {
    private int id;
}
