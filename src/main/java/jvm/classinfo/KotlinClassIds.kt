/*
 * Builds a fixed set of ClassIds from six r_2 values, plus one separate top-level ClassId, and
 * checks whether a q_2 reports a given ClassId through its visitor.
 */
package jvm.classinfo

import kotlin.collections.p_2
import kotlin.reflect.jvm.internal.impl.descriptors.T_2
import kotlin.reflect.jvm.internal.impl.load.java.r_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.q_2
import name.ClassId

/**
 * 获取Kotlin类的目标注解
 */
object KotlinClassIds {
    // 将kotlin类的目标注解转为集合
    val classIds: Set<ClassId> = p_2.o(
        r_2.a,
        r_2.l,
        r_2.m,
        r_2.d,
        r_2.f,
        r_2.i,
    ).map { ClassId.topLevel(it) }.toSet()

    // 表示目标注解的顶层kotlin类
    val topLevelClassId: ClassId = ClassId.topLevel(r_2.j)
    /**
     * Passes an anonymous q_2.c_2 visitor to klass.c with a null second argument. b sets result
     * when the reported classId equals the java-side q_2.a.a() and returns null each time. result
     * is read only after c returns, so it counts only callbacks made during that call.
     */
    fun containsTargetAnnotation(klass: q_2): Boolean {
        var result = false
        klass.c(object : q_2.c_2 {
            override fun a() {

            }

            override fun b(classId: ClassId, source: T_2): q_2.a_2? {
                if (classId == kotlin.reflect.jvm.internal.impl.load.java.q_2.a.a()) result = true
                return null
            }
        }, null)

        return result
    }

}
