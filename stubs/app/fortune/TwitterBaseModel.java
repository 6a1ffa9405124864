// Stand-in for the base of Twitter Kit's API models, which the copied model TwitterUser extends;
// Twitter Kit is not served by Maven Central. The copies call no member of it.
package app.fortune;

public class TwitterBaseModel {
}
