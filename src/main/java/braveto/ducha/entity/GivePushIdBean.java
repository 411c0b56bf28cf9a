/*
 * Holds six registration strings, including alias, platform and registrationId, each set once by
 * the constructor.
 */
package braveto.ducha.entity;

public class GivePushIdBean {

    private String alias;
    private String platform;
    private String registrationId;
    private String tags;
    private String userId;
    private String username;

    /**
     * All six parameters are Strings, so callers must keep the argument order, from alias first to
     * username last.
     */
    public GivePushIdBean(String alias, String platform, String registrationId, String tags, String userId, String username) {
        this.alias = alias;
        this.platform = platform;
        this.registrationId = registrationId;
        this.tags = tags;
        this.userId = userId;
        this.username = username;
    }
}
