/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package app.wifi;

public abstract class BaseHandler
{

}
