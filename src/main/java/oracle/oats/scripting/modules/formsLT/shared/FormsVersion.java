package oracle.oats.scripting.modules.formsLT.shared;

/**
 * The Forms server versions whose property ids FormsID maps.
 */
public enum FormsVersion {
    /**
     * Each constant needs its property ids in FormsID as well.
     */
    Version6i, Version10g, Version11g, Version12
}
