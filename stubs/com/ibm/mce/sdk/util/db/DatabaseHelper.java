// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the SDK's table
// helper: custom column types of its tables.
package com.ibm.mce.sdk.util.db;

import java.util.HashMap;
import java.util.Map;

public final class DatabaseHelper {
    private static final Map<Class, TypeTemplate> TEMPLATES = new HashMap<>();

    private DatabaseHelper() {
    }

    /** How a Java type is stored in a column. */
    public interface TypeTemplate {
        String getColumnType();

        /** The annotation default: no custom type. */
        final class EmptyTypeTemplate implements TypeTemplate {
            @Override
            public String getColumnType() {
                return null;
            }
        }
    }

    /** The single instance of a template class. */
    public static synchronized TypeTemplate getTypeTemplate(Class templateClass) {
        TypeTemplate template = TEMPLATES.get(templateClass);
        if (template == null) {
            try {
                template = (TypeTemplate) templateClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("type template " + templateClass, e);
            }
            TEMPLATES.put(templateClass, template);
        }
        return template;
    }
}
