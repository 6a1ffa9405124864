/*
 * One affinity point as text, copied from an AsterismLove by LoveAffinityMapper.
 */
package app.fortune;

public class LoveAffinity {
    public String point;
}
