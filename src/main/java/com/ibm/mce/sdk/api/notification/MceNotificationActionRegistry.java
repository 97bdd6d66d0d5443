/*
 * Keeps one process-wide, static mapping from notification action type strings to the action that
 * handles them. A lookup returns the registered action if there is one. Otherwise, a type outside
 * the built-in standard set gets the configurable unknown action, and every remaining case gets
 * one shared default action. Registering a null action removes the mapping, and the standard type
 * set is filled once when the class loads.
 */
package com.ibm.mce.sdk.api.notification;

import com.ibm.mce.sdk.notification.MceNotificationActionImpl;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry of notification actions, keyed by action type.
 *
 */
public class MceNotificationActionRegistry
{
    public final static String COPYRIGHT = "\n\n" +
        "Licensed Materials - Property of Sample Vendor\n" +
        "5725E28, 5725S01, 5725I03\n" +
        "\u05b2\u00a9 Copyright Sample Vendor 2015, ${YEAR}.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    /**
     * ConcurrentHashMap lets threads register and look up actions without extra locking. It
     * rejects null keys, so a null actionType throws a NullPointerException in get, put and
     * remove.
     */
    private static final Map<String, MceNotificationAction> TYPE_TO_ACTION = new ConcurrentHashMap();
    private static final MceNotificationAction DEFAULT_ACTION = new MceNotificationActionImpl();
    /**
     * Plain HashSet that is written only in the static initializer and only read after that.
     */
    private static final Set<String> STANDARD_MCE_ACTION_TYPES = new HashSet<String>();
    /**
     * Null means no unknown action, so non-standard types then fall through to DEFAULT_ACTION.
     */
    private static MceNotificationAction unknownAction = null;

    public static Set<MceNotificationAction> getAllActions()
    {
        // Returns a fresh set, so callers can change it without touching the registry. An action
        // registered under several types appears only once.
        return new HashSet(TYPE_TO_ACTION.values());
    }

    public static MceNotificationAction getNotificationAction(String actionType)
    {
        // A registered action always wins; an unregistered non-standard type gets the unknown action
        // when one is set, and any other type with no registered action gets the shared default action.
        MceNotificationAction action = TYPE_TO_ACTION.get(actionType);

        if (action == null)
        {
            // Example: an unregistered type "sms" gets the unknown action if one is set. An
            // unregistered "url" gets DEFAULT_ACTION even when an unknown action is set.
            if (!STANDARD_MCE_ACTION_TYPES.contains(actionType))
            {
                // unregistered non-standard types use the unknown action when one is set
                MceNotificationAction unknown = unknownAction;
                if (unknown != null)
                {
                    return unknown;
                }
            }
            action = DEFAULT_ACTION;
        }

        return action;
    }

    public static MceNotificationAction getUnknownAction()
    {
        return unknownAction;
    }

    public static void registerNotificationAction(String actionType, MceNotificationAction action)
    {
        // Null is the unregister signal because the concurrent map cannot store a null value.
        if (action == null)
        {
            TYPE_TO_ACTION.remove(actionType);
        }
        else
        {
            TYPE_TO_ACTION.put(actionType, action);
        }
    }

    public static void setUnknownAction(MceNotificationAction unknownAction)
    {
        // Passing null clears the unknown action and restores the fallback to the default action.
        MceNotificationActionRegistry.unknownAction = unknownAction;
    }

    static
    {
        STANDARD_MCE_ACTION_TYPES.add("dial");
        STANDARD_MCE_ACTION_TYPES.add("custom");
        STANDARD_MCE_ACTION_TYPES.add("openApp");
        STANDARD_MCE_ACTION_TYPES.add("url");
    }
}
