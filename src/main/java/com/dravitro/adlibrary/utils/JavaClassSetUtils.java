/*
 * Copies a parent-class object's state into an instance of its direct subclass by reflection. Each
 * field is read through its public getter on the parent and written straight into the child.
 */
package com.dravitro.adlibrary.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 类对象赋值
 */
public class JavaClassSetUtils {
    public static void fatherToChild(Object father, Object child) {
        // A mismatch is only printed; copying still goes ahead.
        if (child.getClass().getSuperclass() != father.getClass()) { //出现问题，不是父子类
            try {
                throw new Exception(child + "不是" + father + "的子类");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Class fc = father.getClass();  //得到父类的class
        // getDeclaredFields covers only fields declared on the parent's own class, not inherited
        // ones.
        Field ff[] = fc.getDeclaredFields(); //反射得到父类的字段
        for (Field f : ff) {
            try {
                // A field without a public getter named "get" plus its capitalized name throws
                // here; the error is printed and the loop moves on.
                Method m = fc.getMethod("get" + capitalize(f.getName())); //得到字段对应的get方法
                f.setAccessible(true);
                f.set(child, m.invoke(father));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 首字母大写
     *
     * @param name
     * @return
     */
    private static String capitalize(String name) {
        return name.substring(0, 1).toUpperCase() + name.substring(1, name.length());
    }
}
