/*
 * Holds a registry of named numeric identifiers, each with its own number for each FormsVersion,
 * and converts between a number, a name and the shared instance. Every static constant passes
 * through the five-argument constructor during class initialization. That constructor files the
 * instance under its name, and also either under one shared number, when all four version numbers
 * agree, or under each version's number in that version's map. getInstance turns a version and a
 * number into an instance by checking that version's map before the shared pool,
 * getVersionSpecificID goes the other way, and getInstanceByName looks up by exact name.
 * createCustomFormsID adds entries at run time with numbers counted up from a fixed base, and it
 * and both lookups lock on the class.
 */
package oracle.oats.scripting.modules.formsLT.shared;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Instances come only from the private constructors, so each one is either a constant declared
 * here or one returned by createCustomFormsID. Because createCustomFormsID hands back the existing
 * object for a name already in mIdPoolByName, registering one name repeatedly yields the same
 * object and the same number.
 */
public class FormsID {
    /**
     * Written to only by the default branches of getVersionSpecificID and getInstance, which log a
     * warning and fall back to 10g numbers.
     */
    private static final Logger mLogger = Logger.getLogger(FormsID.class.getClass().getName());

    /**
     * Base for the custom offsets used by constants below: base + 1 is 9000001, and the highest
     * offset in use, 15, gives 9000015. As a compile-time constant it is inlined, so its place in
     * the static initialization order does not matter.
     */
    private static final int customPropertyIndexbase = 9000000;
    /**
     * Counter for createCustomFormsID, which pre-increments it, so the first registered name gets
     * 9900001 and the next 9900002. It changes only inside that synchronized method. Starting
     * 900000 above customPropertyIndexbase keeps runtime numbers apart from the fixed custom
     * offsets as long as those offsets stay below that distance.
     */
    private static int registerredPropertyIndexbase = 9900000;

    /**
     * Every instance keyed by its exact name, runtime ones included; a second instance with the
     * same name replaces the first here. These maps must stay declared above the constants. Static
     * initializers run in textual order and each constant's constructor writes into the maps, so a
     * constant placed above a map would meet a null map and fail class initialization.
     */
    private final static Map<String, FormsID> mIdPoolByName = new HashMap<String, FormsID>();

    /**
     * Instances whose four version numbers are all equal, keyed by that one number. It holds one
     * instance per number, so a later put with the same number replaces the earlier one.
     * getInstance consults it only after the version-specific map misses.
     */
    private final static Map<Integer, FormsID> mIdPool = new HashMap<Integer, FormsID>();

    /**
     * Each of these four maps holds only instances whose numbers differ between versions, keyed by
     * that version's number. For example DATETIME_LOCAL_TZ sits under 526 in the 6i map and under
     * 529 in the 10g, 11g and 12 maps, and never under the other number in any of them.
     */
    private final static Map<Integer, FormsID> mVersion6iMap = new HashMap<Integer, FormsID>();
    private final static Map<Integer, FormsID> mVersion10gMap = new HashMap<Integer, FormsID>();
    private final static Map<Integer, FormsID> mVersion11gMap = new HashMap<Integer, FormsID>();
    private final static Map<Integer, FormsID> mVersion12Map = new HashMap<Integer, FormsID>();

    /**
     * Single-number constants like this one go through the two-argument constructor, so
     * APPLICATION is stored under 101 in mIdPool and under its name, and getVersionSpecificID
     * gives 101 for every version. When adding a constant, pick a number and a name not yet used.
     * A repeated pool key or name silently replaces the earlier entry and leaves that constant
     * reachable only through its field.
     */
    public final static FormsID APPLICATION = new FormsID(101, "APPLICATION");
    public final static FormsID FORM_MODULE = new FormsID(102, "FORM_MODULE");
    /**
     * createCustomFormsID("NAME") finds this constant in mIdPoolByName and returns it with its
     * number 103 instead of allocating a runtime number; the same holds for each name declared in
     * this class.
     */
    public final static FormsID NAME = new FormsID(103, "NAME");
    public final static FormsID PARENT = new FormsID(104, "PARENT");
    public final static FormsID CANCEL = new FormsID(105, "CANCEL");
    public final static FormsID CANCEL_LABEL = new FormsID(106, "CANCEL_LABEL");
    public final static FormsID CANCEL_MNEMONIC = new FormsID(107, "CANCEL_MNEMONIC");
    public final static FormsID COLTITLE = new FormsID(108, "COLTITLE");
    public final static FormsID COLWIDTH = new FormsID(109, "COLWIDTH");
    public final static FormsID CONNECT_LABEL = new FormsID(110, "CONNECT_LABEL");
    public final static FormsID CONNECT_MNEMONIC = new FormsID(111, "CONNECT_MNEMONIC");
    public final static FormsID FIND_LABEL = new FormsID(112, "FIND_LABEL");
    public final static FormsID FIND_MNEMONIC = new FormsID(113, "FIND_MNEMONIC");
    public final static FormsID ICON_FILENAME = new FormsID(114, "ICON_FILENAME");
    public final static FormsID ALIGNMENT = new FormsID(115, "ALIGNMENT");
    public final static FormsID LABEL = new FormsID(116, "LABEL");
    public final static FormsID MAX_LENGTH = new FormsID(117, "MAX_LENGTH");
    public final static FormsID NO_LABEL = new FormsID(118, "NO_LABEL");
    public final static FormsID OK_LABEL = new FormsID(119, "OK_LABEL");
    public final static FormsID OK_MNEMONIC = new FormsID(120, "OK_MNEMONIC");
    public final static FormsID RANGE = new FormsID(121, "RANGE");
    public final static FormsID ROWVAL = new FormsID(122, "ROWVAL");
    public final static FormsID SCROLL = new FormsID(123, "SCROLL");
    public final static FormsID SEARCH_LABEL = new FormsID(124, "SEARCH_LABEL");
    public final static FormsID SEARCH_MNEMONIC = new FormsID(125, "SEARCH_MNEMONIC");
    public final static FormsID SIZE = new FormsID(126, "SIZE");
    public final static FormsID STATUS = new FormsID(127, "STATUS");
    public final static FormsID STYLE = new FormsID(128, "STYLE");
    public final static FormsID TITLE = new FormsID(129, "TITLE");
    public final static FormsID TYPE = new FormsID(130, "TYPE");
    public final static FormsID VALUE = new FormsID(131, "VALUE");
    public final static FormsID WINDOW = new FormsID(132, "WINDOW");
    public final static FormsID CLEARDAMAGE = new FormsID(133, "CLEARDAMAGE");
    public final static FormsID UI_PARENT = new FormsID(134, "UI_PARENT");
    public final static FormsID LOCATION = new FormsID(135, "LOCATION");
    public final static FormsID INNERSIZE = new FormsID(136, "INNERSIZE");
    public final static FormsID OUTERSIZE = new FormsID(137, "OUTERSIZE");
    public final static FormsID CANVASMOVABLE = new FormsID(138, "CANVASMOVABLE");
    public final static FormsID CANVASORIGIN = new FormsID(139, "CANVASORIGIN");
    public final static FormsID MNEMONIC = new FormsID(140, "MNEMONIC");
    public final static FormsID NAVIGABLE = new FormsID(141, "NAVIGABLE");
    public final static FormsID TABSTOP = new FormsID(142, "TABSTOP");
    public final static FormsID GROUP = new FormsID(143, "GROUP");
    public final static FormsID ENABLED = new FormsID(144, "ENABLED");
    public final static FormsID EVENTMODE = new FormsID(145, "EVENTMODE");
    public final static FormsID FOREGROUND = new FormsID(146, "FOREGROUND");
    public final static FormsID BACKGROUND = new FormsID(147, "BACKGROUND");
    public final static FormsID BGPATTERN = new FormsID(148, "BGPATTERN");
    public final static FormsID FONT = new FormsID(149, "FONT");
    public final static FormsID BORDERUSE = new FormsID(150, "BORDERUSE");
    public final static FormsID BORDERWD = new FormsID(151, "BORDERWD");
    public final static FormsID BORDER_BEVEL = new FormsID(152, "BORDER_BEVEL");
    public final static FormsID BOUNDS = new FormsID(153, "BOUNDS");
    public final static FormsID BORDER = new FormsID(154, "BORDER");
    public final static FormsID VISIBLERECT = new FormsID(155, "VISIBLERECT");
    public final static FormsID ISMAPPED = new FormsID(156, "ISMAPPED");
    public final static FormsID ISVISIBLE = new FormsID(157, "ISVISIBLE");
    public final static FormsID USAGE = new FormsID(158, "USAGE");
    public final static FormsID BASELINE = new FormsID(159, "BASELINE");
    public final static FormsID PRIVATE = new FormsID(160, "PRIVATE");
    public final static FormsID HIGHLIGHTFOCUS = new FormsID(161, "HIGHLIGHTFOCUS");
    public final static FormsID BMUNPROTECTED = new FormsID(162, "BMUNPROTECTED");
    public final static FormsID EVENTMASK = new FormsID(163, "EVENTMASK");
    public final static FormsID MAPREQUEST = new FormsID(164, "MAPREQUEST");
    public final static FormsID LANGUAGE_DIRECTION = new FormsID(165, "LANGUAGE_DIRECTION");
    public final static FormsID DIRCHANGE = new FormsID(166, "DIRCHANGE");
    public final static FormsID VALIDKEYS = new FormsID(167, "VALIDKEYS");
    public final static FormsID DEFAULTKEYS = new FormsID(168, "DEFAULTKEYS");
    public final static FormsID DRAWTHRU = new FormsID(169, "DRAWTHRU");
    public final static FormsID CANVASHANDLE = new FormsID(170, "CANVASHANDLE");
    public final static FormsID DLGOK = new FormsID(171, "DLGOK");
    public final static FormsID MESSAGE = new FormsID(172, "MESSAGE");
    public final static FormsID VISIBLE = new FormsID(173, "VISIBLE");
    public final static FormsID FOCUS = new FormsID(174, "FOCUS");
    public final static FormsID KEY = new FormsID(175, "KEY");
    public final static FormsID SKEY = new FormsID(176, "SKEY");
    public final static FormsID MOVEABOVE = new FormsID(177, "MOVEABOVE");
    public final static FormsID MOVETOP = new FormsID(178, "MOVETOP");
    public final static FormsID DAMAGE = new FormsID(179, "DAMAGE");
    public final static FormsID MOUSEDOWN = new FormsID(180, "MOUSEDOWN");
    public final static FormsID MOUSEUP = new FormsID(181, "MOUSEUP");
    public final static FormsID MOUSEENTER = new FormsID(182, "MOUSEENTER");
    public final static FormsID MOUSEEXIT = new FormsID(183, "MOUSEEXIT");
    public final static FormsID MOUSEMOVE = new FormsID(184, "MOUSEMOVE");
    public final static FormsID MOUSEDOWN_POS = new FormsID(185, "MOUSEDOWN_POS");
    public final static FormsID MOUSEDOWN_MOD = new FormsID(186, "MOUSEDOWN_MOD");
    public final static FormsID AUTOSCROLL = new FormsID(187, "AUTOSCROLL");
    public final static FormsID OBSCURE = new FormsID(188, "OBSCURE");
    public final static FormsID OPTIMIZED_FOCUS = new FormsID(189, "OPTIMIZED_FOCUS");
    public final static FormsID SPCL_FOREGROUND = new FormsID(190, "SPCL_FOREGROUND");
    public final static FormsID SPCL_BACKGROUND = new FormsID(191, "SPCL_BACKGROUND");
    public final static FormsID CWIDTH = new FormsID(192, "CWIDTH");
    public final static FormsID CURSOR_POSITION = new FormsID(193, "CURSOR_POSITION");
    public final static FormsID EDITABLE = new FormsID(194, "EDITABLE");
    public final static FormsID SELECTION = new FormsID(195, "SELECTION");
    public final static FormsID ALWAYSHOME = new FormsID(196, "ALWAYSHOME");
    public final static FormsID SECURE = new FormsID(197, "SECURE");
    public final static FormsID AUTOSKIP = new FormsID(198, "AUTOSKIP");
    public final static FormsID CASE_FOLD = new FormsID(199, "CASE_FOLD");
    public final static FormsID TYPEOVERMODE = new FormsID(200, "TYPEOVERMODE");
    public final static FormsID RENDER = new FormsID(201, "RENDER");
    public final static FormsID CAN_TAKE_FOCUS = new FormsID(202, "CAN_TAKE_FOCUS");
    public final static FormsID HAS_LOV = new FormsID(203, "HAS_LOV");
    public final static FormsID REQUIRED_CHANGE = new FormsID(204, "REQUIRED_CHANGE");
    public final static FormsID REPLACES = new FormsID(205, "REPLACES");
    public final static FormsID CLRDIRTY = new FormsID(206, "CLRDIRTY");
    public final static FormsID CHEIGHT = new FormsID(207, "CHEIGHT");
    public final static FormsID WRAP_STYLE = new FormsID(208, "WRAP_STYLE");
    public final static FormsID VSBARPOLICY = new FormsID(209, "VSBARPOLICY");
    public final static FormsID CONTENT = new FormsID(210, "CONTENT");
    public final static FormsID DRAWN_AUTOSCROLLED = new FormsID(211, "DRAWN_AUTOSCROLLED");
    public final static FormsID DRAWN_SLOWDRAW = new FormsID(212, "DRAWN_SLOWDRAW");
    public final static FormsID DRAWN_CANVASUSAGE = new FormsID(213, "DRAWN_CANVASUSAGE");
    public final static FormsID DRAWN_RESIZED = new FormsID(214, "DRAWN_RESIZED");
    public final static FormsID DRAWN_MDIFLAG = new FormsID(215, "DRAWN_MDIFLAG");
    public final static FormsID WINDOW_CLOSE = new FormsID(216, "WINDOW_CLOSE");
    public final static FormsID WINDOW_CONTENT = new FormsID(217, "WINDOW_CONTENT");
    public final static FormsID WINDOW_HSA = new FormsID(218, "WINDOW_HSA");
    public final static FormsID WINDOW_VSA = new FormsID(219, "WINDOW_VSA");
    public final static FormsID WINDOW_HTBA = new FormsID(220, "WINDOW_HTBA");
    public final static FormsID WINDOW_VTBA = new FormsID(221, "WINDOW_VTBA");
    public final static FormsID WINDOW_MODALITY = new FormsID(222, "WINDOW_MODALITY");
    public final static FormsID WINDOW_MOUSERELATIVE = new FormsID(223, "WINDOW_MOUSERELATIVE");
    public final static FormsID WINDOW_MIN_SIZE = new FormsID(224, "WINDOW_MIN_SIZE");
    public final static FormsID WINDOW_MAX_SIZE = new FormsID(225, "WINDOW_MAX_SIZE");
    public final static FormsID WINDOW_INC_SIZE = new FormsID(226, "WINDOW_INC_SIZE");
    public final static FormsID WINDOW_CAN_RESIZE = new FormsID(227, "WINDOW_CAN_RESIZE");
    public final static FormsID WINDOW_CAN_CLOSE = new FormsID(228, "WINDOW_CAN_CLOSE");
    public final static FormsID WINDOW_CAN_MOVE = new FormsID(229, "WINDOW_CAN_MOVE");
    public final static FormsID WINDOW_CAN_MINIMIZE = new FormsID(230, "WINDOW_CAN_MINIMIZE");
    public final static FormsID WINDOW_CAN_MAXIMIZE = new FormsID(231, "WINDOW_CAN_MAXIMIZE");
    public final static FormsID WINDOW_CAN_TITLE = new FormsID(232, "WINDOW_CAN_TITLE");
    public final static FormsID WINDOW_ICON_IMAGE = new FormsID(233, "WINDOW_ICON_IMAGE");
    public final static FormsID WINDOW_APP_MENU = new FormsID(234, "WINDOW_APP_MENU");
    public final static FormsID WINDOW_NAVIGATION = new FormsID(235, "WINDOW_NAVIGATION");
    public final static FormsID WINDOW_CURSOR = new FormsID(236, "WINDOW_CURSOR");
    public final static FormsID WINDOW_COLORPAL = new FormsID(237, "WINDOW_COLORPAL");
    public final static FormsID WINDOW_COLORMAPREDRAW = new FormsID(238, "WINDOW_COLORMAPREDRAW");
    public final static FormsID WINDOW_MENU = new FormsID(239, "WINDOW_MENU");
    public final static FormsID WINDOW_BMPAINTABLE = new FormsID(240, "WINDOW_BMPAINTABLE");
    public final static FormsID WINDOW_LEADER = new FormsID(241, "WINDOW_LEADER");
    public final static FormsID WINDOW_MAXIMIZED = new FormsID(242, "WINDOW_MAXIMIZED");
    public final static FormsID WINDOW_ICONIFIED = new FormsID(243, "WINDOW_ICONIFIED");
    public final static FormsID WINDOW_USE3D = new FormsID(244, "WINDOW_USE3D");
    public final static FormsID WINDOW_PRINT = new FormsID(245, "WINDOW_PRINT");
    public final static FormsID WINDOW_RAISE = new FormsID(246, "WINDOW_RAISE");
    public final static FormsID WINDOW_ACTIVATED = new FormsID(247, "WINDOW_ACTIVATED");
    public final static FormsID WINDOW_MDI_VTOOLBAR = new FormsID(248, "WINDOW_MDI_VTOOLBAR");
    public final static FormsID WINDOW_MDI_HTOOLBAR = new FormsID(249, "WINDOW_MDI_HTOOLBAR");
    public final static FormsID SB_SIZE = new FormsID(250, "SB_SIZE");
    public final static FormsID SB_LINEINCR = new FormsID(251, "SB_LINEINCR");
    public final static FormsID SB_PAGEINCR = new FormsID(252, "SB_PAGEINCR");
    public final static FormsID SB_SCROLLEE = new FormsID(253, "SB_SCROLLEE");
    public final static FormsID SB_HORIZONTAL = new FormsID(254, "SB_HORIZONTAL");
    public final static FormsID SB_REVERSEDIR = new FormsID(255, "SB_REVERSEDIR");
    public final static FormsID SB_ACTION = new FormsID(256, "SB_ACTION");
    public final static FormsID SBOX_CONTENT = new FormsID(257, "SBOX_CONTENT");
    public final static FormsID SBOX_HSA = new FormsID(258, "SBOX_HSA");
    public final static FormsID SBOX_VSA = new FormsID(259, "SBOX_VSA");
    public final static FormsID SBOX_CONTENTSIZE = new FormsID(260, "SBOX_CONTENTSIZE");
    public final static FormsID SBOX_HLABEL = new FormsID(261, "SBOX_HLABEL");
    public final static FormsID SBOX_VLABEL = new FormsID(262, "SBOX_VLABEL");
    public final static FormsID INITIAL_RESOLUTION = new FormsID(263, "INITIAL_RESOLUTION");
    public final static FormsID INITIAL_DISP_SIZE = new FormsID(264, "INITIAL_DISP_SIZE");
    public final static FormsID INITIAL_CMDLINE = new FormsID(265, "INITIAL_CMDLINE");
    public final static FormsID INITIAL_COLOR_DEPTH = new FormsID(266, "INITIAL_COLOR_DEPTH");
    public final static FormsID INITIAL_SCALE_INFO = new FormsID(267, "INITIAL_SCALE_INFO");
    public final static FormsID INITIAL_VERSION = new FormsID(268, "INITIAL_VERSION");
    public final static FormsID VERSION_TOO_OLD = new FormsID(269, "VERSION_TOO_OLD");
    public final static FormsID VERSION_TOO_NEW = new FormsID(270, "VERSION_TOO_NEW");
    public final static FormsID INITIAL_ENCRYPTKEY = new FormsID(271, "INITIAL_ENCRYPTKEY");
    public final static FormsID WINSYS_CURKEYCS = new FormsID(272, "WINSYS_CURKEYCS");
    public final static FormsID WINSYS_TERMINALFILE = new FormsID(273, "WINSYS_TERMINALFILE");
    public final static FormsID WINSYS_DEVICENAME = new FormsID(274, "WINSYS_DEVICENAME");
    public final static FormsID WINSYS_NEEDAPPMENU = new FormsID(275, "WINSYS_NEEDAPPMENU");
    public final static FormsID WINSYS_SDI = new FormsID(276, "WINSYS_SDI");
    public final static FormsID WINSYS_TRANSIENTMENU = new FormsID(277, "WINSYS_TRANSIENTMENU");
    public final static FormsID WINSYS_BOOTKEYCS = new FormsID(278, "WINSYS_BOOTKEYCS");
    public final static FormsID WINSYS_SINGLEBYTECS = new FormsID(279, "WINSYS_SINGLEBYTECS");
    public final static FormsID WINSYS_DRAWINGDIR = new FormsID(280, "WINSYS_DRAWINGDIR");
    public final static FormsID WINSYS_LAYOUTDIR = new FormsID(281, "WINSYS_LAYOUTDIR");
    public final static FormsID WINSYS_BEEP = new FormsID(282, "WINSYS_BEEP");
    public final static FormsID WINSYS_HYPERLINK = new FormsID(283, "WINSYS_HYPERLINK");
    public final static FormsID WINSYS_COLOR_ADD = new FormsID(284, "WINSYS_COLOR_ADD");
    public final static FormsID WINSYS_CONSOLE_MSG = new FormsID(285, "WINSYS_CONSOLE_MSG");
    public final static FormsID WINSYS_WORKING_MSG = new FormsID(286, "WINSYS_WORKING_MSG");
    public final static FormsID WINSYS_FONT_ADD = new FormsID(287, "WINSYS_FONT_ADD");
    public final static FormsID WINSYS_PLAY_TEST = new FormsID(288, "WINSYS_PLAY_TEST");
    public final static FormsID WINSYS_RUNPRODUCT = new FormsID(289, "WINSYS_RUNPRODUCT");
    public final static FormsID WINSYS_LOCALESUPPORT = new FormsID(290, "WINSYS_LOCALESUPPORT");
    public final static FormsID WINSYS_REQUIREDVA_LIST = new FormsID(291, "WINSYS_REQUIREDVA_LIST");
    public final static FormsID WINSYS_SYNC_BUILTIN = new FormsID(292, "WINSYS_SYNC_BUILTIN");
    public final static FormsID ALERT_NO_MNEMONIC = new FormsID(293, "ALERT_NO_MNEMONIC");
    public final static FormsID ALERT_ICON = new FormsID(294, "ALERT_ICON");
    public final static FormsID ALERT_BUTTONS = new FormsID(295, "ALERT_BUTTONS");
    public final static FormsID ALERT_DEFAULT_BUTTON = new FormsID(296, "ALERT_DEFAULT_BUTTON");
    public final static FormsID BP_TYPE = new FormsID(297, "BP_TYPE");
    public final static FormsID BP_PARENT = new FormsID(298, "BP_PARENT");
    public final static FormsID BP_STRINGVAL = new FormsID(299, "BP_STRINGVAL");
    public final static FormsID BP_BASELINE = new FormsID(300, "BP_BASELINE");
    public final static FormsID BP_HALIGN = new FormsID(301, "BP_HALIGN");
    public final static FormsID BP_VALIGN = new FormsID(302, "BP_VALIGN");
    public final static FormsID BP_LSTART = new FormsID(303, "BP_LSTART");
    public final static FormsID BP_LEND = new FormsID(304, "BP_LEND");
    public final static FormsID BP_FOREFILLCOL = new FormsID(305, "BP_FOREFILLCOL");
    public final static FormsID BP_BACKFILLCOL = new FormsID(306, "BP_BACKFILLCOL");
    public final static FormsID BP_FOREEDGECOL = new FormsID(307, "BP_FOREEDGECOL");
    public final static FormsID BP_BACKEDGECOL = new FormsID(308, "BP_BACKEDGECOL");
    public final static FormsID BP_TEXTCOL = new FormsID(309, "BP_TEXTCOL");
    public final static FormsID BP_LINETHICK = new FormsID(310, "BP_LINETHICK");
    public final static FormsID BP_RRECT = new FormsID(311, "BP_RRECT");
    public final static FormsID BP_EDGEPATTERN = new FormsID(312, "BP_EDGEPATTERN");
    public final static FormsID BP_FILLPATTERN = new FormsID(313, "BP_FILLPATTERN");
    public final static FormsID BP_LINE_BEVEL = new FormsID(314, "BP_LINE_BEVEL");
    public final static FormsID BP_FONT = new FormsID(315, "BP_FONT");
    public final static FormsID BP_NUMCHUNKS = new FormsID(316, "BP_NUMCHUNKS");
    public final static FormsID BP_CHUNK = new FormsID(317, "BP_CHUNK");
    public final static FormsID BP_SCREEN_HORIZONTAL = new FormsID(318, "BP_SCREEN_HORIZONTAL");
    public final static FormsID BP_SCREEN_VERTICAL = new FormsID(319, "BP_SCREEN_VERTICAL");
    public final static FormsID BP_VGS_HORIZONTAL = new FormsID(320, "BP_VGS_HORIZONTAL");
    public final static FormsID BP_VGS_VERTICAL = new FormsID(321, "BP_VGS_VERTICAL");
    public final static FormsID BP_VGS_VERSION = new FormsID(322, "BP_VGS_VERSION");
    public final static FormsID IS_CANCEL = new FormsID(323, "IS_CANCEL");
    public final static FormsID IS_DEFAULT = new FormsID(324, "IS_DEFAULT");
    public final static FormsID PRESSED = new FormsID(325, "PRESSED");
    public final static FormsID IMAGE = new FormsID(326, "IMAGE");
    public final static FormsID PLIST_LISTINDEX = new FormsID(327, "PLIST_LISTINDEX");
    public final static FormsID PLIST_LISTITEM = new FormsID(328, "PLIST_LISTITEM");
    public final static FormsID PLIST_ADDLISTITEM = new FormsID(329, "PLIST_ADDLISTITEM");
    public final static FormsID PLIST_DELLISTITEM = new FormsID(330, "PLIST_DELLISTITEM");
    public final static FormsID PLIST_DELLIST = new FormsID(331, "PLIST_DELLIST");
    public final static FormsID PLIST_LISTCLOSED = new FormsID(332, "PLIST_LISTCLOSED");
    /**
     * Lookup example for a single-number constant: getInstance(Version6i, 333) finds nothing under
     * 333 in mVersion6iMap, falls through to mIdPool and returns COUNT, and every other version
     * gives the same result.
     */
    public final static FormsID COUNT = new FormsID(333, "COUNT");
    public final static FormsID SELECTEDINDEX = new FormsID(334, "SELECTEDINDEX");
    public final static FormsID SELECT = new FormsID(335, "SELECT");
    public final static FormsID DESELECT = new FormsID(336, "DESELECT");
    public final static FormsID MAKEVISIBLE = new FormsID(337, "MAKEVISIBLE");
    public final static FormsID COMBOBOX_USERITEM = new FormsID(338, "COMBOBOX_USERITEM");
    public final static FormsID USERTEXT = new FormsID(339, "USERTEXT");
    public final static FormsID TLIST_NOSELECTION = new FormsID(340, "TLIST_NOSELECTION");
    public final static FormsID TLIST_ACTIVATED = new FormsID(341, "TLIST_ACTIVATED");
    public final static FormsID RB_AUTOTABSTOP = new FormsID(342, "RB_AUTOTABSTOP");
    public final static FormsID RB_AUTOCOORD = new FormsID(343, "RB_AUTOCOORD");
    public final static FormsID RADIOGROUP = new FormsID(344, "RADIOGROUP");
    public final static FormsID LOCALSTATE = new FormsID(345, "LOCALSTATE");
    public final static FormsID GROUPLEADER = new FormsID(346, "GROUPLEADER");
    public final static FormsID STBAR_ADDLAMP = new FormsID(347, "STBAR_ADDLAMP");
    public final static FormsID STBAR_MSGLINE = new FormsID(348, "STBAR_MSGLINE");
    public final static FormsID STBAR_LAMP_INDEX = new FormsID(349, "STBAR_LAMP_INDEX");
    public final static FormsID STBAR_LAMP_VALUE = new FormsID(350, "STBAR_LAMP_VALUE");
    public final static FormsID STBAR_SHOW_WORKING = new FormsID(351, "STBAR_SHOW_WORKING");
    public final static FormsID STBAR_BLANK_MSG = new FormsID(352, "STBAR_BLANK_MSG");
    public final static FormsID STBAR_MAKE_CURRENT = new FormsID(353, "STBAR_MAKE_CURRENT");
    public final static FormsID MENU_MENUITEM = new FormsID(354, "MENU_MENUITEM");
    public final static FormsID MENU_ACCEL_CODE = new FormsID(355, "MENU_ACCEL_CODE");
    public final static FormsID MENU_ACCELERATOR = new FormsID(356, "MENU_ACCELERATOR");
    public final static FormsID MENU_ACCEL_MOD = new FormsID(357, "MENU_ACCEL_MOD");
    public final static FormsID MENU_HELP = new FormsID(358, "MENU_HELP");
    public final static FormsID MENU_HIDDEN = new FormsID(359, "MENU_HIDDEN");
    public final static FormsID MENU_ICON = new FormsID(360, "MENU_ICON");
    public final static FormsID MENU_ID = new FormsID(361, "MENU_ID");
    public final static FormsID MENU_STARTGROUP = new FormsID(362, "MENU_STARTGROUP");
    public final static FormsID MENU_STATE = new FormsID(363, "MENU_STATE");
    public final static FormsID MENU_SUBMENU = new FormsID(364, "MENU_SUBMENU");
    public final static FormsID MENU_TEAROFF = new FormsID(365, "MENU_TEAROFF");
    public final static FormsID MENU_ENDSUBMENU = new FormsID(366, "MENU_ENDSUBMENU");
    public final static FormsID MENU_MENUUPDATE = new FormsID(367, "MENU_MENUUPDATE");
    public final static FormsID MENU_POPVIEW = new FormsID(368, "MENU_POPVIEW");
    public final static FormsID MENU_POPXY = new FormsID(369, "MENU_POPXY");
    public final static FormsID MENU_CREATEUI = new FormsID(370, "MENU_CREATEUI");
    public final static FormsID MENU_FLAGS = new FormsID(371, "MENU_FLAGS");
    public final static FormsID MENU_NOSMARTBAR = new FormsID(372, "MENU_NOSMARTBAR");
    public final static FormsID TIMER_SCHEDULE = new FormsID(373, "TIMER_SCHEDULE");
    public final static FormsID TIMER_EXPIRED = new FormsID(374, "TIMER_EXPIRED");
    public final static FormsID TIMER_CREATE = new FormsID(375, "TIMER_CREATE");
    public final static FormsID FONT_CHARSET = new FormsID(376, "FONT_CHARSET");
    public final static FormsID FONT_SIZE = new FormsID(377, "FONT_SIZE");
    public final static FormsID FONT_STYLE = new FormsID(378, "FONT_STYLE");
    public final static FormsID FONT_WEIGHT = new FormsID(379, "FONT_WEIGHT");
    public final static FormsID FONT_WIDTH = new FormsID(380, "FONT_WIDTH");
    public final static FormsID FONT_IMAGETEXT = new FormsID(381, "FONT_IMAGETEXT");
    public final static FormsID FONT_KERNING = new FormsID(382, "FONT_KERNING");
    public final static FormsID FONT_NAME = new FormsID(383, "FONT_NAME");
    public final static FormsID IMAGE_URL = new FormsID(384, "IMAGE_URL");
    public final static FormsID IMAGE_VALUE = new FormsID(385, "IMAGE_VALUE");
    public final static FormsID SCALE = new FormsID(386, "SCALE");
    public final static FormsID SCROLL_STYLE = new FormsID(387, "SCROLL_STYLE");
    public final static FormsID IMAGE_SELECTRECT = new FormsID(388, "IMAGE_SELECTRECT");
    public final static FormsID IMAGE_SELECTALL = new FormsID(389, "IMAGE_SELECTALL");
    public final static FormsID IMAGE_CUT = new FormsID(390, "IMAGE_CUT");
    public final static FormsID IMAGE_COPY = new FormsID(391, "IMAGE_COPY");
    public final static FormsID IMAGE_PASTE = new FormsID(392, "IMAGE_PASTE");
    public final static FormsID IMAGE_QUALITY = new FormsID(393, "IMAGE_QUALITY");
    public final static FormsID IMAGE_DITHER = new FormsID(394, "IMAGE_DITHER");
    public final static FormsID SCROLL_POSITION = new FormsID(395, "SCROLL_POSITION");
    public final static FormsID VIEWPORT_SIZE = new FormsID(396, "VIEWPORT_SIZE");
    public final static FormsID CLASSNAME = new FormsID(397, "CLASSNAME");
    public final static FormsID EVENT = new FormsID(398, "EVENT");
    public final static FormsID EVENTNAME = new FormsID(399, "EVENTNAME");
    public final static FormsID EVENT_ARGNAME = new FormsID(400, "EVENT_ARGNAME");
    public final static FormsID EVENT_ARGVALUE = new FormsID(401, "EVENT_ARGVALUE");
    public final static FormsID CUSTOM_PROPERTY = new FormsID(402, "CUSTOM_PROPERTY");
    public final static FormsID CUSTOM_PROPERTY_NAME = new FormsID(403, "CUSTOM_PROPERTY_NAME");
    public final static FormsID CUSTOM_PROPERTY_VALUE = new FormsID(404, "CUSTOM_PROPERTY_VALUE");
    public final static FormsID CLIPBOARD_CLEAR = new FormsID(405, "CLIPBOARD_CLEAR");
    public final static FormsID CLIPBOARD_GET = new FormsID(406, "CLIPBOARD_GET");
    public final static FormsID CLIPBOARD_SET = new FormsID(407, "CLIPBOARD_SET");
    public final static FormsID CLIPBOARD_LENGTH = new FormsID(408, "CLIPBOARD_LENGTH");
    public final static FormsID POPUPHELP_STRING = new FormsID(409, "POPUPHELP_STRING");
    public final static FormsID POPUPHELP_ID = new FormsID(410, "POPUPHELP_ID");
    public final static FormsID TAB_TOPPAGE = new FormsID(411, "TAB_TOPPAGE");
    public final static FormsID TAB_TABSIDE = new FormsID(412, "TAB_TABSIDE");
    public final static FormsID TAB_PAGEINFO = new FormsID(413, "TAB_PAGEINFO");
    public final static FormsID TAB_PAGENUM = new FormsID(414, "TAB_PAGENUM");
    public final static FormsID TAB_PAGEID = new FormsID(415, "TAB_PAGEID");
    public final static FormsID PROMPTLIST_CANVAS = new FormsID(416, "PROMPTLIST_CANVAS");
    public final static FormsID PROMPTLIST_ADD_PROMPT_ID = new FormsID(417, "PROMPTLIST_ADD_PROMPT_ID");
    public final static FormsID PROMPTLIST_REMOVE_PROMPT = new FormsID(418, "PROMPTLIST_REMOVE_PROMPT");
    public final static FormsID PROMPTLIST_UPDATE_PROMPT_ID = new FormsID(419, "PROMPTLIST_UPDATE_PROMPT_ID");
    public final static FormsID PROMPTLIST_DONE_PROMPT = new FormsID(420, "PROMPTLIST_DONE_PROMPT");
    public final static FormsID PROMPT_ENUM = new FormsID(421, "PROMPT_ENUM");
    public final static FormsID PROMPT_EOF = new FormsID(422, "PROMPT_EOF");
    public final static FormsID PROMPT_AOF = new FormsID(423, "PROMPT_AOF");
    public final static FormsID PROMPT_LINECOUNT = new FormsID(424, "PROMPT_LINECOUNT");
    public final static FormsID PROMPT_COLORNUM = new FormsID(425, "PROMPT_COLORNUM");
    public final static FormsID PROMPT_FONTNUM = new FormsID(426, "PROMPT_FONTNUM");
    public final static FormsID PROMPT_ITEMPOS = new FormsID(427, "PROMPT_ITEMPOS");
    public final static FormsID PROMPT_ITEMSIZE = new FormsID(428, "PROMPT_ITEMSIZE");
    public final static FormsID PROMPT_BGPATTERN = new FormsID(429, "PROMPT_BGPATTERN");
    public final static FormsID LOGON_USERNAME_LABEL = new FormsID(430, "LOGON_USERNAME_LABEL");
    public final static FormsID LOGON_PASSWORD_LABEL = new FormsID(431, "LOGON_PASSWORD_LABEL");
    public final static FormsID LOGON_DATABASE_LABEL = new FormsID(432, "LOGON_DATABASE_LABEL");
    public final static FormsID LOGON_USERNAME_VALUE = new FormsID(433, "LOGON_USERNAME_VALUE");
    public final static FormsID LOGON_PASSWORD_VALUE = new FormsID(434, "LOGON_PASSWORD_VALUE");
    public final static FormsID LOGON_DATABASE_VALUE = new FormsID(435, "LOGON_DATABASE_VALUE");
    public final static FormsID LOGON_OLDPASSWORD_LABEL = new FormsID(436, "LOGON_OLDPASSWORD_LABEL");
    public final static FormsID LOGON_NEWPASSWORD_LABEL = new FormsID(437, "LOGON_NEWPASSWORD_LABEL");
    public final static FormsID LOGON_RETYPE_PASSWORD_LABEL = new FormsID(438, "LOGON_RETYPE_PASSWORD_LABEL");
    public final static FormsID LOGON_OLDPASSWORD_VALUE = new FormsID(439, "LOGON_OLDPASSWORD_VALUE");
    public final static FormsID LOGON_NEWPASSWORD_VALUE = new FormsID(440, "LOGON_NEWPASSWORD_VALUE");
    public final static FormsID LOGON_RETYPE_PASSWORD_VALUE = new FormsID(441, "LOGON_RETYPE_PASSWORD_VALUE");
    public final static FormsID DISPERR_SQL_LABEL = new FormsID(442, "DISPERR_SQL_LABEL");
    public final static FormsID DISPERR_ERROR_LABEL = new FormsID(443, "DISPERR_ERROR_LABEL");
    public final static FormsID DISPERR_SQL_VALUE = new FormsID(444, "DISPERR_SQL_VALUE");
    public final static FormsID DISPERR_ERROR_VALUE = new FormsID(445, "DISPERR_ERROR_VALUE");
    public final static FormsID LOV_ROWS = new FormsID(446, "LOV_ROWS");
    public final static FormsID LOV_AUTOSIZECOLS = new FormsID(447, "LOV_AUTOSIZECOLS");
    public final static FormsID LOV_DEFINECOL = new FormsID(448, "LOV_DEFINECOL");
    public final static FormsID LOV_COLRALIGN = new FormsID(449, "LOV_COLRALIGN");
    public final static FormsID LOV_SELECTION = new FormsID(450, "LOV_SELECTION");
    public final static FormsID LOV_REQUEST_ROW = new FormsID(451, "LOV_REQUEST_ROW");
    public final static FormsID LOV_AUTOREDUCECHAR = new FormsID(452, "LOV_AUTOREDUCECHAR");
    public final static FormsID LOV_UNREDUCE = new FormsID(453, "LOV_UNREDUCE");
    public final static FormsID LOV_FIND_VAL = new FormsID(454, "LOV_FIND_VAL");
    public final static FormsID LOV_LONGLIST_LABEL = new FormsID(455, "LOV_LONGLIST_LABEL");
    public final static FormsID LOV_NOTLONGLIST = new FormsID(456, "LOV_NOTLONGLIST");
    public final static FormsID EDITOR_BOTTOM_TITLE = new FormsID(457, "EDITOR_BOTTOM_TITLE");
    public final static FormsID EDITOR_VALUE_REQD = new FormsID(458, "EDITOR_VALUE_REQD");
    public final static FormsID EDITOR_VSCROLL = new FormsID(459, "EDITOR_VSCROLL");
    public final static FormsID EDITOR_SCROLLBAR = new FormsID(460, "EDITOR_SCROLLBAR");
    public final static FormsID EDITOR_MULTILINE = new FormsID(461, "EDITOR_MULTILINE");
    public final static FormsID EDITOR_PESRCHREP = new FormsID(462, "EDITOR_PESRCHREP");
    public final static FormsID EDITOR_PESRCHFOR = new FormsID(463, "EDITOR_PESRCHFOR");
    public final static FormsID EDITOR_PEREPLWTH = new FormsID(464, "EDITOR_PEREPLWTH");
    public final static FormsID EDITOR_PEREPLACE = new FormsID(465, "EDITOR_PEREPLACE");
    public final static FormsID EDITOR_PEREPALL = new FormsID(466, "EDITOR_PEREPALL");
    public final static FormsID EDITOR_PECONTBEGIN = new FormsID(467, "EDITOR_PECONTBEGIN");
    public final static FormsID EDITOR_PECONTINUE = new FormsID(468, "EDITOR_PECONTINUE");
    public final static FormsID EDITOR_PEENDREG = new FormsID(469, "EDITOR_PEENDREG");
    public final static FormsID EDITOR_PENOMATCH = new FormsID(470, "EDITOR_PENOMATCH");
    public final static FormsID PARAM_MUSTFILL = new FormsID(471, "PARAM_MUSTFILL");
    public final static FormsID PARAM_REQUIRED = new FormsID(472, "PARAM_REQUIRED");
    public final static FormsID PARAM_NUM_DISPLAYED = new FormsID(473, "PARAM_NUM_DISPLAYED");
    public final static FormsID PARAM_ERR_REQUIRED = new FormsID(474, "PARAM_ERR_REQUIRED");
    public final static FormsID PARAM_ERR_MUSTFILL = new FormsID(475, "PARAM_ERR_MUSTFILL");
    public final static FormsID EVENT_ALERT_DISMISS = new FormsID(476, "EVENT_ALERT_DISMISS");
    public final static FormsID EVENT_MENU = new FormsID(477, "EVENT_MENU");
    public final static FormsID EVENT_WINSYS = new FormsID(478, "EVENT_WINSYS");
    public final static FormsID EVENT_SCROLL = new FormsID(479, "EVENT_SCROLL");
    public final static FormsID EVENT_WINDOW_FINAL = new FormsID(480, "EVENT_WINDOW_FINAL");
    public final static FormsID EVENT_SHOWOPTIONS = new FormsID(481, "EVENT_SHOWOPTIONS");
    public final static FormsID EVENT_DELIMAGE = new FormsID(482, "EVENT_DELIMAGE");
    public final static FormsID EVENT_USER_DEFINED = new FormsID(483, "EVENT_USER_DEFINED");
    public final static FormsID NODE_STATE = new FormsID(484, "NODE_STATE");
    public final static FormsID NUM_CHILD_NODES = new FormsID(485, "NUM_CHILD_NODES");
    public final static FormsID NUM_SELECTED = new FormsID(486, "NUM_SELECTED");
    public final static FormsID SELECT_NODE = new FormsID(487, "SELECT_NODE");
    public final static FormsID EVENT_SELECTED = new FormsID(488, "EVENT_SELECTED");
    public final static FormsID EVENT_EXPANDED = new FormsID(489, "EVENT_EXPANDED");
    public final static FormsID EVENT_COLLAPSED = new FormsID(490, "EVENT_COLLAPSED");
    public final static FormsID EVENT_ACTIVATED = new FormsID(491, "EVENT_ACTIVATED");
    public final static FormsID EVENT_DESELECTED = new FormsID(492, "EVENT_DESELECTED");
    public final static FormsID REQUESTED_EVENTS = new FormsID(493, "REQUESTED_EVENTS");
    public final static FormsID ADD_NODE = new FormsID(494, "ADD_NODE");
    public final static FormsID DELETE_NODE = new FormsID(495, "DELETE_NODE");
    public final static FormsID MULTI_SELECT = new FormsID(496, "MULTI_SELECT");
    public final static FormsID SHOW_LINES = new FormsID(497, "SHOW_LINES");
    public final static FormsID SHOW_SYMBOLS = new FormsID(498, "SHOW_SYMBOLS");
    public final static FormsID ALTER_NODE = new FormsID(499, "ALTER_NODE");
    public final static FormsID NODE_ID = new FormsID(500, "NODE_ID");
    public final static FormsID TREE_FREEZE = new FormsID(501, "TREE_FREEZE");
    public final static FormsID NODE_ANCHOR = new FormsID(502, "NODE_ANCHOR");
    public final static FormsID NODE_OFFSET = new FormsID(503, "NODE_OFFSET");
    public final static FormsID NODE_SELECTION = new FormsID(504, "NODE_SELECTION");
    public final static FormsID NODE_DATA = new FormsID(505, "NODE_DATA");
    public final static FormsID NUM_CHILDREN = new FormsID(506, "NUM_CHILDREN");
    public final static FormsID RESET_CHILDREN = new FormsID(507, "RESET_CHILDREN");
    public final static FormsID JHELP_TOPICID = new FormsID(508, "JHELP_TOPICID");
    public final static FormsID HBOOK_TITLE = new FormsID(509, "HBOOK_TITLE");

    public final static FormsID SERVER_USER_PARAMS = new FormsID(510, "SERVER_USER_PARAMS");
    public final static FormsID ALL_PROPERTIES = new FormsID(511, "ALL_PROPERTIES");
    public final static FormsID ALL_LISTENERS = new FormsID(512, "ALL_LISTENERS");

    public final static FormsID ACCESSIBILITY_SUPPORT = new FormsID(513, "ACCESSIBILITY_SUPPORT");
    public final static FormsID ACCESSIBILITY_DESC = new FormsID(514, "ACCESSIBILITY_DESC");
    public final static FormsID ACCESSIBILITY_NAME = new FormsID(515, "ACCESSIBILITY_NAME");

    public final static FormsID KEYBINDING = new FormsID(516, "KEYBINDING");
    public final static FormsID HEARTBEAT = new FormsID(517, "HEARTBEAT");
    public final static FormsID SB_NONBLOCKING = new FormsID(518, "SB_NONBLOCKING");
    public final static FormsID LATENCY_CHECK = new FormsID(519, "LATENCY_CHECK");
    public final static FormsID DELETE_CHILDREN = new FormsID(520, "DELETE_CHILDREN");
    public final static FormsID FOCUSLIST_REMOVE = new FormsID(521, "FOCUSLIST_REMOVE");

    public final static FormsID STBAR_REMOVE_LAMPS = new FormsID(522, "STBAR_REMOVE_LAMPS");

    public final static FormsID CTIME_MESSAGE = new FormsID(523, "CTIME_MESSAGE");
    public final static FormsID CTIME_ENABLE = new FormsID(524, "CTIME_ENABLE");

    /**
     * NLS_LANG at 525 closes an unbroken run in which every number from 101 to 525 belongs to
     * exactly one single-number constant. The numbers just above it are reused between
     * single-number and two-number constants, so a lookup there depends on the version asked for.
     */
    public final static FormsID NLS_LANG = new FormsID(525, "NLS_LANG");

    /**
     * The three-argument form gives the 6i number first, then one number shared by 10g, 11g and
     * 12. Since 526 and 529 differ, the constructor skips mIdPool and files DATETIME_LOCAL_TZ in
     * all four per-version maps; getVersionSpecificID(Version6i) returns 526 and Version12 returns
     * 529.
     */
    public final static FormsID DATETIME_LOCAL_TZ = new FormsID(526, 529, "DATETIME_LOCAL_TZ");
    public final static FormsID DEFAULT_LOCAL_TZ = new FormsID(527, 530, "DEFAULT_LOCAL_TZ");
    public final static FormsID OK_TO_PASTE = new FormsID(528, 531, "OK_TO_PASTE");
    /**
     * The 6i number 529 equals DATETIME_LOCAL_TZ's later number, but the two sit in different
     * maps: getInstance(Version6i, 529) returns SELECTION_START, while getInstance(Version10g,
     * 529) returns DATETIME_LOCAL_TZ.
     */
    public final static FormsID SELECTION_START = new FormsID(529, 532, "SELECTION_START");
    public final static FormsID SELECTION_END = new FormsID(530, 533, "SELECTION_END");
    public final static FormsID STOP_QUERY_LABEL = new FormsID(531, 534, "STOP_QUERY_LABEL");
    /**
     * From here the later-version numbers leave the ascending pattern (538, then 539, 537, 536),
     * so each pair has to be read as written rather than inferred from its neighbours.
     */
    public final static FormsID WINSYS_RECORD_NAMES = new FormsID(532, 538, "WINSYS_RECORD_NAMES");

    public final static FormsID WINDOW_NAME = new FormsID(533, 539, "WINDOW_NAME");
    public final static FormsID ROWLOCK_REQUIRED = new FormsID(534, 537, "ROWLOCK_REQUIRED");
    public final static FormsID MONITOR = new FormsID(535, 536, "MONITOR");
    /**
     * ASYNC_MESSAGE takes 526 in every version, the same number DATETIME_LOCAL_TZ uses for 6i.
     * getInstance(Version6i, 526) hits mVersion6iMap first and returns DATETIME_LOCAL_TZ.
     * getInstance(Version10g, 526) misses mVersion10gMap and falls through to mIdPool, returning
     * ASYNC_MESSAGE.
     */
    public final static FormsID ASYNC_MESSAGE = new FormsID(526, "ASYNC_MESSAGE");
    /**
     * Same pattern against DEFAULT_LOCAL_TZ: 527 resolves to this constant for 10g, 11g and 12,
     * and to DEFAULT_LOCAL_TZ for 6i.
     */
    public final static FormsID UPDATE_ASYNC_PROCESSING = new FormsID(527, "UPDATE_ASYNC_PROCESSING");

    /**
     * 528 is OK_TO_PASTE's 6i number, so getInstance(Version6i, 528) returns OK_TO_PASTE. By
     * number this constant is reached only for 10g, 11g and 12; by name or through the field it is
     * reached for any version.
     */
    public final static FormsID MAX_LENGTH_IS_BYTES = new FormsID(528, "MAX_LENGTH_IS_BYTES");

    /**
     * 535 is MONITOR's 6i number, so getInstance(Version6i, 535) returns MONITOR. MONITOR's later
     * number is 536, so for 10g, 11g and 12 the version maps miss and 535 resolves here through
     * mIdPool.
     */
    public final static FormsID RT_MSE_PRSD_NODE = new FormsID(535, "RT_MSE_PRSD_NODE");

    /**
     * No other instance in this class uses 540 in any map, so every version resolves 540 to
     * MONITOR_START through mIdPool.
     */
    public final static FormsID MONITOR_START = new FormsID(540, "MONITOR_START");
    public final static FormsID BLOCK_SCROLLER_ID = new FormsID(541, "BLOCK_SCROLLER_ID");
    /**
     * The four-argument constructor stores its third number as the version 12 ID and reuses the
     * second for 11g, so this constant is 542 for 6i, 10g and 11g and 555 for 12. As the numbers
     * differ, it goes only into the per-version maps. getInstance(Version11g, 542) and
     * getInstance(Version12, 555) find it, while getInstance(Version12, 542) misses both
     * mVersion12Map and mIdPool and returns null.
     */
    public final static FormsID MOUSE_DOWN_MSG_SENT = new FormsID(542, 542, 555, "MOUSE_DOWN_MSG_SENT");
    /**
     * No constant in this class uses 543 to 545 in any version, so getInstance returns null for
     * them; from 546 the numbers run consecutively to 554.
     */
    public final static FormsID JAVASCRIPT_EVENT = new FormsID(546, "JAVASCRIPT_EVENT");
    public final static FormsID JAVASCRIPT_EVENT_NAME = new FormsID(547, "JAVASCRIPT_EVENT_NAME");
    public final static FormsID JAVASCRIPT_EVENT_VALUE = new FormsID(548, "JAVASCRIPT_EVENT_VALUE");
    public final static FormsID WINSYS_JS_EXPRESSION = new FormsID(549, "WINSYS_JS_EXPRESSION");
    public final static FormsID JAVASCRIPT_ENABLED = new FormsID(550, "JAVASCRIPT_ENABLED");
    public final static FormsID MULTIBYTE_MNEMONIC = new FormsID(551, "MULTIBYTE_MNEMONIC");
    public final static FormsID JAVASCRIPT_BLOCKS_HEARTBEAT = new FormsID(552, "JAVASCRIPT_BLOCKS_HEARTBEAT");
    public final static FormsID JAVASCRIPT_DONE = new FormsID(553, "JAVASCRIPT_DONE");
    public final static FormsID JAVASCRIPT_RETURN_VALUE = new FormsID(554, "JAVASCRIPT_RETURN_VALUE");
    /**
     * Between 554 and 560 only 555 is taken, and only in mVersion12Map by MOUSE_DOWN_MSG_SENT, so
     * 556 to 559 resolve to null in every version. From 560 the run continues without gaps to 570.
     */
    public final static FormsID CLIENT_IDLE_EXPIRED = new FormsID(560, "CLIENT_IDLE_EXPIRED");
    public final static FormsID CLIENT_IDLE_DURATION = new FormsID(561, "CLIENT_IDLE_DURATION");
    public final static FormsID MAX_EVENT_WAIT = new FormsID(562, "MAX_EVENT_WAIT");
    public final static FormsID SSO_LOGOUT = new FormsID(563, "SSO_LOGOUT");
    public final static FormsID WEBSTART_SESSION = new FormsID(564, "WEBSTART_SESSION");
    public final static FormsID STAND_ALONE_APP = new FormsID(565, "STAND_ALONE_APP");
    public final static FormsID PLAY_AUDIO = new FormsID(566, "PLAY_AUDIO");
    public final static FormsID QUIET = new FormsID(567, "QUIET");
    public final static FormsID GRADIENT = new FormsID(568, "GRADIENT");
    public final static FormsID BACKGROUND_IMAGE_VALUE = new FormsID(569, "BACKGROUND_IMAGE_VALUE");
    public final static FormsID BACKGROUND_IMAGE_FIXED_SIZE = new FormsID(570, "BACKGROUND_IMAGE_FIXED_SIZE");

    /**
     * Number 1 lies far below the run that starts at 101 and is used by no other constant, so
     * every version resolves 1 to this instance.
     */
    public final static FormsID CUSTOM_GENERIC_PROPERTY = new FormsID(1, "CUSTOM_GENERIC_PROPERTY");

    /**
     * These two decimal numbers share a name prefix with the hexadecimal
     * CUSTOM_FLEXWINDOW_FUNCTION_ constants further down, but they are separate pool keys, so each
     * resolves only to itself.
     */
    public final static FormsID CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT = new FormsID(2600, "CUSTOM_FLEXWINDOW_PROPERTY_ARGUMENT");
    public final static FormsID CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION = new FormsID(2601, "CUSTOM_FLEXWINDOW_PROPERTY_FUNCTION");

    /**
     * Custom offsets count up from customPropertyIndexbase, and this one is 9000001. Line order
     * alone does not show the next free offset, since the CUSTOM_EDITBOX constants mix hexadecimal
     * literals with offsets 6 and 7. Check the highest offset in use, 15 at the end of the list,
     * before adding another.
     */
    public final static FormsID CUSTOM_WINDOW_DEACTIVATED = new FormsID(customPropertyIndexbase + 1,
            "CUSTOM_WINDOW_DEACTIVATED");
    public final static FormsID CUSTOM_CLEAR_FOCUS = new FormsID(customPropertyIndexbase + 2, "CUSTOM_CLEAR_FOCUS");
    public final static FormsID CUSTOM_UNSELECT = new FormsID(customPropertyIndexbase + 3, "CUSTOM_UNSELECT");
    public final static FormsID CUSTOM_FORMS_CLOSE = new FormsID(customPropertyIndexbase + 4, "CUSTOM_FORMS_CLOSE");
    public final static FormsID CUSTOM_XML_MESSAGE = new FormsID(customPropertyIndexbase + 5, "CUSTOM_XML_MESSAGE");

    /**
     * Hexadecimal literals go through the same two-argument constructor as decimal ones and land
     * in mIdPool; only the numeric value matters for lookups, not how it is written.
     */
    public final static FormsID CUSTOM_EDITBOX_MSG_CREATE = new FormsID(0x04E85, "CUSTOM_EDITBOX_MSG_CREATE");
    public final static FormsID CUSTOM_EDITBOX_MSG_DONE = new FormsID(0x04E86, "CUSTOM_EDITBOX_MSG_DONE");
    public final static FormsID CUSTOM_EDITBOX_FUNCTION_OK = new FormsID(customPropertyIndexbase + 6,
            "CUSTOM_EDITBOX_FUNCTION_OK");
    public final static FormsID CUSTOM_EDITBOX_FUNCTION_CANCEL = new FormsID(customPropertyIndexbase + 7,
            "CUSTOM_EDITBOX_FUNCTION_CANCEL");

    /**
     * Offsets 8 through 12 continue the custom sequence without gaps; reusing one of them would
     * replace the earlier constant in mIdPool.
     */
    public final static FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEUP = new FormsID(customPropertyIndexbase + 8,
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEUP");
    public final static FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEDOWN = new FormsID(customPropertyIndexbase + 9,
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_PAGEDOWN");
    public final static FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEUP = new FormsID(customPropertyIndexbase + 10,
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEUP");
    public final static FormsID CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEDOWN = new FormsID(customPropertyIndexbase + 11,
            "CUSTOM_BLOCKSCROLLER_ACTION_SCROLL_LINEDOWN");
    public final static FormsID CUSTOM_BLOCKSCROLLER_ACTION_DRAG_SCROLLBAR = new FormsID(customPropertyIndexbase + 12,
            "CUSTOM_BLOCKSCROLLER_ACTION_DRAG_SCROLLBAR");

    public final static FormsID CUSTOM_INFOBOX_MSG_CREATE = new FormsID(0x04EE9, "CUSTOM_INFOBOX_MSG_CREATE");
    public final static FormsID CUSTOM_INFOBOX_MSG_DONE = new FormsID(0x04EEA, "CUSTOM_INFOBOX_MSG_DONE");

    public final static FormsID CUSTOM_RESPONSEBOX_MSG_CREATE = new FormsID(0x04F4D, "CUSTOM_RESPONSEBOX_MSG_CREATE");
    public final static FormsID CUSTOM_RESPONSEBOX_MSG_DONE = new FormsID(0x04F4E, "CUSTOM_RESPONSEBOX_MSG_DONE");
    public final static FormsID CUSTOM_RESPONSEBOX_MSG_VALIDATE = new FormsID(0x04F4F, "CUSTOM_RESPONSEBOX_MSG_VALIDATE");
    public final static FormsID CUSTOM_RESPONSEBOX_MSG_VALIDATE_REPLY = new FormsID(0x04F50,
            "CUSTOM_RESPONSEBOX_MSG_VALIDATE_REPLY");
    /**
     * Offsets 13 and 14 follow on from the block scroller offsets, keeping the sequence unbroken.
     */
    public final static FormsID CUSTOM_RESPONSEBOX_FUNCTION_OK = new FormsID(customPropertyIndexbase + 13,
            "CUSTOM_RESPONSEBOX_FUNCTION_OK");
    public final static FormsID CUSTOM_RESPONSEBOX_FUNCTION_CANCEL = new FormsID(customPropertyIndexbase + 14,
            "CUSTOM_RESPONSEBOX_FUNCTION_CANCEL");

    /**
     * These hexadecimal numbers are single-number pool keys. They ascend but skip some values, for
     * instance the literals for NEXTFIELD and GOTOFIELD are not adjacent, so check the neighbours
     * and the pool before inserting a new one.
     */
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_CREATE = new FormsID(0x03F82D, "CUSTOM_FLEXWINDOW_FUNCTION_CREATE");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_ADDSEGMENT = new FormsID(0x03F82E,
            "CUSTOM_FLEXWINDOW_FUNCTION_ADDSEGMENT");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_ADDFIELD = new FormsID(0x03F82F,
            "CUSTOM_FLEXWINDOW_FUNCTION_ADDFIELD");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_DELETESEG = new FormsID(0x03F830,
            "CUSTOM_FLEXWINDOW_FUNCTION_DELETESEG");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_FIELDVALID = new FormsID(0x03F831,
            "CUSTOM_FLEXWINDOW_FUNCTION_FIELDVALID");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_DONEVALIDATING = new FormsID(0x03F832,
            "CUSTOM_FLEXWINDOW_FUNCTION_DONEVALIDATING");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_SETFIELD = new FormsID(0x03F833,
            "CUSTOM_FLEXWINDOW_FUNCTION_SETFIELD");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEARFIELD = new FormsID(0x03F834,
            "CUSTOM_FLEXWINDOW_FUNCTION_CLEARFIELD");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEARSEG = new FormsID(0x03F835,
            "CUSTOM_FLEXWINDOW_FUNCTION_CLEARSEG");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEARALL = new FormsID(0x03F836,
            "CUSTOM_FLEXWINDOW_FUNCTION_CLEARALL");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_ENABLEFIELD = new FormsID(0x03F837,
            "CUSTOM_FLEXWINDOW_FUNCTION_ENABLEFIELD");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_SHOW = new FormsID(0x03F838, "CUSTOM_FLEXWINDOW_FUNCTION_SHOW");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_NEXTFIELD = new FormsID(0x03F839,
            "CUSTOM_FLEXWINDOW_FUNCTION_NEXTFIELD");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_GOTOFIELD = new FormsID(0x03F83B,
            "CUSTOM_FLEXWINDOW_FUNCTION_GOTOFIELD");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_BLOCKINPUT = new FormsID(0x03F83C,
            "CUSTOM_FLEXWINDOW_FUNCTION_BLOCKINPUT");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_UNBLOCKINPUT = new FormsID(0x03F83D,
            "CUSTOM_FLEXWINDOW_FUNCTION_UNBLOCKINPUT");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEFIELD = new FormsID(0x03F855,
            "CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEFIELD");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_FLDFOCUS = new FormsID(0x03F856,
            "CUSTOM_FLEXWINDOW_FUNCTION_FLDFOCUS");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_LOV = new FormsID(0x03F859,
            "CUSTOM_FLEXWINDOW_FUNCTION_LOV");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_CLEAR = new FormsID(0x03F85A,
            "CUSTOM_FLEXWINDOW_FUNCTION_CLEAR");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_CANCEL = new FormsID(0x03F85B,
            "CUSTOM_FLEXWINDOW_FUNCTION_CANCEL");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_OK = new FormsID(0x03F85C, "CUSTOM_FLEXWINDOW_FUNCTION_OK");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_FIND = new FormsID(0x03F85D, "CUSTOM_FLEXWINDOW_FUNCTION_FIND");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_HELP = new FormsID(0x03F85E, "CUSTOM_FLEXWINDOW_FUNCTION_HELP");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEOK = new FormsID(0x03F85F,
            "CUSTOM_FLEXWINDOW_FUNCTION_VALIDATEOK");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTFIELD = new FormsID(0x03F861,
            "CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTFIELD");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTBLOCK = new FormsID(0x03F862,
            "CUSTOM_FLEXWINDOW_FUNCTION_DEFAULTBLOCK");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_EDITFIELD = new FormsID(0x03F863,
            "CUSTOM_FLEXWINDOW_FUNCTION_EDITFIELD");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_SHOWVALUES = new FormsID(0x03F864,
            "CUSTOM_FLEXWINDOW_FUNCTION_SHOWVALUES");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_SHOWACTIONS = new FormsID(0x03F865,
            "CUSTOM_FLEXWINDOW_FUNCTION_SHOWACTIONS");
    public final static FormsID CUSTOM_FLEXWINDOW_FUNCTION_PROTOCOL = new FormsID(0x03F866,
            "CUSTOM_FLEXWINDOW_FUNCTION_PROTOCOL");

    /**
     * Offset 15 (9000015) is the highest custom offset here, so the next fixed custom constant
     * would take customPropertyIndexbase + 16.
     */
    public final static FormsID CUSTOM_JAVACONTAINER_FUNCTION_SPREADTABLE_SELECTPOPUPMENU = new FormsID(
            customPropertyIndexbase + 15, "CUSTOM_JAVACONTAINER_FUNCTION_SPREADTABLE_SELECTPOPUPMENU");


    /**
     * One number per version, unboxed to int by getVersionSpecificID. Every constructor call in
     * this class passes a number for each slot, so none of these is null for any instance created
     * here.
     */
    private final Integer m_propId_version6i;
    private final Integer m_propId_version10g;
    private final Integer m_propId_version11g;
    private final Integer m_propId_version12;
    /**
     * Exact name as given. It is the key in mIdPoolByName and the only input to toString, hashCode
     * and equals.
     */
    private final String m_name;

    /**
     * Expands a 6i number plus one later number into the four-argument form by repeating the later
     * number, so 10g, 11g and 12 all end up with it: DATETIME_LOCAL_TZ(526, 529) becomes 526, 529,
     * 529, 529.
     */
    private FormsID(Integer propId_6i, Integer propId_10g, String name) {
        this(propId_6i, propId_10g, propId_10g, name);
    }

    /**
     * Passes its second argument twice and moves its third into the version 12 slot, so here the
     * 11g ID always equals the 10g one. MOUSE_DOWN_MSG_SENT(542, 542, 555) becomes 542, 542, 542,
     * 555.
     */
    private FormsID(Integer propId_6i, Integer propId_10g, Integer propId_11g, String name) {
        this(propId_6i, propId_10g, propId_10g, propId_11g, name);
    }

    /**
     * Every constructor ends here. The fields are set before the instance is put into any map, so
     * a lookup never sees it without its numbers and name. The null checks below only steer the
     * branching, since every caller in this class passes four numbers.
     */
    private FormsID(Integer propId_6i, Integer propId_10g, Integer propId_11g, Integer propId_12, String name) {
        m_propId_version6i = propId_6i;
        m_propId_version10g = propId_10g;
        m_propId_version11g = propId_11g;
        m_propId_version12 = propId_12;

        m_name = name;
        // IDs identical in every version go to the shared pool, others to the per-version maps
        if (propId_6i != null && propId_10g != null && propId_11g != null && propId_12 != null && propId_6i.intValue() == propId_10g.intValue()
                && propId_6i.intValue() == propId_11g.intValue() && propId_6i.intValue() == propId_12.intValue()) {
            // One entry covers all versions, and the instance stays out of the per-version maps,
            // so getInstance reaches it only through its fallback to mIdPool.
            mIdPool.put(propId_6i, this);
        } else {
            // Each non-null number is filed in its own version's map, so one instance can appear
            // under the same number in several maps, as 529 does for 10g, 11g and 12. A number
            // already present in a version map is replaced by the newest instance.
            if (propId_6i != null) {
                mVersion6iMap.put(propId_6i, this);
            }
            if (propId_10g != null) {
                mVersion10gMap.put(propId_10g, this);
            }
            if (propId_11g != null) {
                mVersion11gMap.put(propId_11g, this);
            }
            if (propId_12 != null) {
                mVersion12Map.put(propId_12, this);
            }
        }

        // Runs in both branches, so every instance, runtime ones included, can be found by name; a
        // repeated name replaces the earlier entry.
        mIdPoolByName.put(name, this);
    }

    /**
     * All four versions get the same number, which sends the instance down the shared-pool branch:
     * APPLICATION(101) becomes 101, 101, 101, 101 and is filed only in mIdPool and mIdPoolByName.
     */
    private FormsID(Integer propId, String name) {
        this(propId, propId, name);
    }

    /**
     * Returns the instance registered under exactly this name, or makes a new one. The class lock
     * covers the lookup, the counter increment and the constructor's map writes, so two callers
     * with the same new name cannot get two different numbers; getInstance and getInstanceByName
     * take the same lock. The match is case-sensitive: "title" misses TITLE and gets a fresh
     * number, although equals then reports the two as equal.
     */
    public static synchronized FormsID createCustomFormsID(String name) {
        FormsID existingId = mIdPoolByName.get(name);
        // A hit returns the existing instance with its old number and leaves the counter
        // unchanged, so repeated calls with one name do not use up numbers.
        if (existingId != null) {
            return existingId;
        }
        // Pre-increment means that after each allocation the counter equals the number just handed
        // out: starting from 9900000, the first new name gets 9900001. The single-number
        // constructor gives that number to all four versions and files it in mIdPool and
        // mIdPoolByName, so getInstance finds it for any version.
        return new FormsID(++registerredPropertyIndexbase, name);
    }

    /**
     * Maps the version onto the matching field and unboxes it. For DATETIME_LOCAL_TZ, Version6i
     * gives 526 and Version10g, Version11g or Version12 give 529; for a single-number constant
     * such as TITLE every version gives 129. A null version makes the enum switch throw
     * NullPointerException.
     */
    public int getVersionSpecificID(FormsVersion version) {
        switch (version) {
        case Version6i:
            return m_propId_version6i;
        case Version10g:
            return m_propId_version10g;
        case Version11g:
            return m_propId_version11g;
        case Version12:
            return m_propId_version12;
        // Any other FormsVersion constant gets the 10g number, and the warning is logged again on
        // every such call.
        default:
            mLogger.warning("Return a 10g FormsID (name=" + m_name + ") for a unknown Forms Version");
            return m_propId_version10g;
        }
    }

    /**
     * Returns the name with its original case, which is also the exact key getInstanceByName
     * needs.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Printing an instance, string concatenation included, shows its name, for example "TITLE",
     * rather than any of its numbers.
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Computed from the name alone, so the version numbers have no effect on the hash.
     */
    @Override
    public int hashCode() {
        return m_name.hashCode();
    }

    /**
     * Equality ignores the numbers entirely and compares names without regard to case. Constants
     * and runtime entries are filed once per exact name, so two distinct objects compare equal
     * only when their names differ in case alone, as with a runtime "title" against TITLE.
     */
    @Override
    public boolean equals(Object o) {
        // Null and non-FormsID arguments return false before any cast or field access.
        if (o == null)
            return false;
        if (!(o instanceof FormsID))
            return false;
        if (o == this)
            return true;
        // The instanceof check above guarantees this cast succeeds.
        FormsID another = (FormsID) o;
        // equalsIgnoreCase makes "Title" and "TITLE" match, while the version numbers of the two
        // instances are never compared.
        if (this.getName().equalsIgnoreCase(another.getName()))
            return true;
        return false;
    }


    /**
     * Resolves a version-specific number to its instance in two stages: the map for that version
     * first, then mIdPool. Returns null when neither holds the number, for example 543 in any
     * version. Because it synchronizes on the class like createCustomFormsID, a number just
     * registered there is visible here.
     */
    public synchronized static FormsID getInstance(FormsVersion version, int propId) {
        FormsID result = null;
        // A null version throws NullPointerException from the switch before any map is read.
        switch (version) {
        case Version6i:
            result = mVersion6iMap.get(propId);
            break;
        case Version10g:
            result = mVersion10gMap.get(propId);
            break;
        case Version11g:
            result = mVersion11gMap.get(propId);
            break;
        case Version12:
            result = mVersion12Map.get(propId);
            break;

        // A version not named above is searched in the 10g map, and the logged warning carries the
        // requested number.
        default:
            result = mVersion10gMap.get(propId);
            mLogger.warning("Return a 10g FormsID (name=" + propId + ") for a unknown Forms Version");
            break;
        }
        // A hit in the version map wins over mIdPool. This order is what lets shared numbers work:
        // 535 must give MONITOR for 6i even though RT_MSE_PRSD_NODE holds 535 in the pool.
        if (result != null) {
            return result;
        }

        // Fallback for single-number constants and runtime entries, which never sit in the version
        // maps. MOUSE_DOWN_MSG_SENT is the reverse case: it lives only in the version maps, so a
        // number it has in one version but not another, like 542 for Version12, ends here in null.
        return mIdPool.get(propId);
    }

    /**
     * Looks up by exact name, so getInstanceByName("TITLE") returns TITLE but "title" returns null
     * unless a runtime entry with that exact name exists. Unlike createCustomFormsID it never
     * creates anything, and it returns null for unknown names.
     */
    public synchronized static FormsID getInstanceByName(String name) {

        return mIdPoolByName.get(name);

    }
}
