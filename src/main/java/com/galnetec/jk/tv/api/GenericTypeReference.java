/*
 * Feeds a runtime Type to fastjson's parseObject by overriding getType, so ApiRequest can decode
 * parameterized result types found by reflection.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;

class GenericTypeReference extends TypeReference<String> {
    final ApiRequest owner;
    final Type type;

    GenericTypeReference(ApiRequest owner, Type type){
        super();
        this.owner = owner;
        this.type = type;
    }

    @Override
    public Type getType(){
        return type;
    }
}
