/*
 * An empty Serializable base, so subclasses can be passed on as Serializable intent extras.
 */
package com.dalrania.securityenterprise.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
