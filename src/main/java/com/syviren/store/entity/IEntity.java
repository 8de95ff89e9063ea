package com.syviren.store.entity;

import java.io.Serializable;

/**
 * 实体类接口
 *
 */
public interface IEntity extends Serializable{

}
