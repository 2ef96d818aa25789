package elraRen.elraRen;

public final class R {
    public static final class anim {
        public static final int appear=0x7f040000;
        public static final int eject_right=0x7f040001;
        public static final int slide_bottom=0x7f040002;
        public static final int slide_left=0x7f040003;
        public static final int slide_right=0x7f040004;
    }
    public static final class attr {
        /** Nom de la font à utiliser (fichier)
         */
        public static final int fontFilename=0x7f010000;
        /** Degré de rotation de la font 
         */
        public static final int rotationDegrees=0x7f010001;
    }
    public static final class dimen {
        public static final int ball_radius=0x7f050000;
        public static final int font_size=0x7f050001;
        /**  Infobar 
         */
        public static final int infobar_button_layout_height=0x7f050002;
        public static final int infobar_button_layout_width=0x7f050003;
        public static final int infobar_button_textsize=0x7f050004;
        public static final int textview_height=0x7f050005;
        public static final int textview_width=0x7f050006;
    }
    public static final class drawable {
        public static final int addcard_button_bg=0x7f020000;
        public static final int addcard_button_bg_selected=0x7f020001;
        public static final int addcard_button_selector=0x7f020002;
        public static final int appel=0x7f020003;
        public static final int article_bg=0x7f020004;
        public static final int back=0x7f020005;
        public static final int card_view_bg=0x7f020006;
        public static final int cards_bg=0x7f020007;
        public static final int cora_card_blanche=0x7f020008;
        public static final int cora_card_bleue=0x7f020009;
        public static final int cora_card_gold=0x7f02000a;
        public static final int cora_card_rouge=0x7f02000b;
        public static final int cora_icon=0x7f02000c;
        public static final int cora_proximity=0x7f02000d;
        public static final int delete=0x7f02000e;
        public static final int file_broken=0x7f02000f;
        public static final int icon=0x7f020010;
        public static final int icon_glossy=0x7f020011;
        public static final int icon_mask=0x7f020012;
        public static final int info=0x7f020013;
        public static final int info_kdo=0x7f020014;
        public static final int infobar_bg=0x7f020015;
        public static final int infocard_layout_bg=0x7f020016;
        public static final int libele_card_bg=0x7f020017;
        public static final int load_bg=0x7f020018;
        public static final int malin_card=0x7f020019;
        /** Iconse pour les menus
         */
        public static final int menu_lost_card=0x7f02001a;
        public static final int menu_refresh_cards=0x7f02001b;
        public static final int naviguer=0x7f02001c;
        /** Iconse pour les fleches
         */
        public static final int next=0x7f02001d;
        public static final int no_card=0x7f02001e;
        public static final int post_it=0x7f02001f;
        public static final int present_back=0x7f020020;
        public static final int present_next=0x7f020021;
        public static final int present_retail_point_bg=0x7f020022;
        public static final int present_thumnail_empty=0x7f020023;
        public static final int presentslist_item_bg=0x7f020024;
        public static final int tab_bg_selected=0x7f020025;
        public static final int tab_bg_selector=0x7f020026;
        public static final int tab_bg_unselected=0x7f020027;
        public static final int tab_image_cards_selector=0x7f020028;
        public static final int tab_image_plan_selector=0x7f020029;
        public static final int tab_image_present_selector=0x7f02002a;
        public static final int tab_text_selector=0x7f02002b;
        public static final int tabbar_cards=0x7f02002c;
        public static final int tabbar_cards_pressed=0x7f02002d;
        public static final int tabbar_plan=0x7f02002e;
        public static final int tabbar_plan_pressed=0x7f02002f;
        public static final int tabbar_present=0x7f020030;
        public static final int tabbar_present_pressed=0x7f020031;
    }
    public static final class id {
        public static final int allPresents=0x7f080056;
        public static final int appelClientServiceButton=0x7f08002d;
        public static final int articleInfo=0x7f080032;
        public static final int articleInformation=0x7f080036;
        public static final int articleListView=0x7f080037;
        public static final int articleNext=0x7f080035;
        public static final int articlePrev=0x7f080033;
        public static final int articleRetailPicture=0x7f080034;
        public static final int articleRetailPoint=0x7f080030;
        public static final int articleRetailTitle=0x7f080031;
        public static final int callStore=0x7f080043;
        public static final int cancelEditCard=0x7f080024;
        public static final int cards_card_postit_view=0x7f08000a;
        public static final int cards_card_postit_view_date_euros_value=0x7f08000e;
        public static final int cards_card_postit_view_date_points_value=0x7f08000c;
        public static final int cards_card_postit_view_solde_euros_value=0x7f08000d;
        public static final int cards_card_postit_view_solde_points_value=0x7f08000b;
        public static final int cards_retail_card_view_card_postit_view=0x7f080021;
        public static final int editPseudoCard=0x7f080023;
        public static final int frameLayout1=0x7f080007;
        public static final int goToStore=0x7f080044;
        public static final int horizontalScrollView1=0x7f08004a;
        public static final int include1=0x7f080009;
        public static final int includeInfobar=0x7f080005;
        public static final int infobar_cards=0x7f080026;
        public static final int itemList=0x7f080001;
        public static final int itemListCard=0x7f080003;
        public static final int itemListLibele=0x7f080002;
        public static final int itemListPictureCard=0x7f080004;
        public static final int itemPresentIcon=0x7f080039;
        public static final int itemPresentNext=0x7f08003a;
        public static final int itemPresentPoint=0x7f08003c;
        public static final int itemPresentText=0x7f08003b;
        public static final int linearLayout1=0x7f080010;
        public static final int linearLayout2=0x7f080019;
        public static final int linearLayout3=0x7f08001b;
        public static final int linearLayout4=0x7f08001e;
        public static final int linearLayout5=0x7f080018;
        public static final int linearLayoutCenter=0x7f080028;
        public static final int linearLayoutLeft=0x7f080027;
        public static final int linearLayoutRight=0x7f080029;
        public static final int loadLayout=0x7f08002a;
        public static final int lostCard=0x7f080055;
        public static final int mainLayout=0x7f080006;
        public static final int mainListCards=0x7f080022;
        public static final int maps_info_text=0x7f08002e;
        public static final int name=0x7f08001a;
        public static final int nameInput=0x7f080012;
        public static final int nameLabel=0x7f080011;
        public static final int noCardPicture=0x7f08002f;
        public static final int num=0x7f08001d;
        public static final int numInput=0x7f080014;
        public static final int numLabel=0x7f080013;
        public static final int presentCategoryListView=0x7f08003d;
        public static final int presentation_article=0x7f080038;
        public static final int presentsListLayout=0x7f08003e;
        public static final int presentsTable=0x7f08003f;
        /**  LoadView 
         */
        public static final int progressBar=0x7f08002b;
        public static final int proximityStores=0x7f080057;
        public static final int pseudo=0x7f080020;
        public static final int pseudoInput=0x7f080016;
        public static final int pseudoLabel=0x7f080015;
        public static final int pubImage=0x7f080040;
        public static final int refresh_cards=0x7f080054;
        public static final int registerLayout=0x7f08000f;
        public static final int relativeLayout1=0x7f080045;
        public static final int retailLayout=0x7f080008;
        public static final int saveEditCard=0x7f080025;
        public static final int searchButton=0x7f08004f;
        public static final int searchStore=0x7f08004e;
        public static final int storeDescription=0x7f080047;
        public static final int storeItemDistance=0x7f08004b;
        public static final int storeItemLayout=0x7f080049;
        public static final int storeItemNext=0x7f08004d;
        public static final int storeItemTitle=0x7f08004c;
        public static final int storeNext=0x7f080048;
        public static final int storePrev=0x7f080046;
        public static final int storeRetailDist=0x7f080041;
        public static final int storeRetailTitle=0x7f080042;
        public static final int storesLayout=0x7f080050;
        public static final int tabsImage=0x7f080052;
        public static final int tabsLayout=0x7f080051;
        public static final int tabsText=0x7f080053;
        public static final int textView1=0x7f080000;
        public static final int textView2=0x7f08001c;
        public static final int textView3=0x7f08001f;
        public static final int textView4=0x7f08002c;
        public static final int validateButton=0x7f080017;
    }
    public static final class layout {
        public static final int adress_list_item=0x7f030000;
        public static final int cardlist_item=0x7f030001;
        public static final int cards_card_balance_view=0x7f030002;
        public static final int cards_card_postit_view=0x7f030003;
        /** Saisie des informations de la carte fidelité
         */
        public static final int cards_register_view=0x7f030004;
        public static final int cards_retail_card_view=0x7f030005;
        public static final int cards_view=0x7f030006;
        /** Edition d'une carte
         */
        public static final int edit_card_dialog_view=0x7f030007;
        public static final int infobar=0x7f030008;
        /** Page de chargement
         */
        public static final int load_view=0x7f030009;
        public static final int lost_card_view=0x7f03000a;
        public static final int main=0x7f03000b;
        /** Informations maps
         */
        public static final int maps_info=0x7f03000c;
        public static final int no_cards_view=0x7f03000d;
        public static final int present_retail_article=0x7f03000e;
        /** Vue liste des articles
         */
        public static final int presents_article_list_view=0x7f03000f;
        /** ListItem
         */
        public static final int presents_article_list_view_row=0x7f030010;
        public static final int presents_article_list_view_row_alt=0x7f030011;
        /** Vue liste des catégories
         */
        public static final int presents_category_list_view=0x7f030012;
        /** ListItem
         */
        public static final int presents_category_list_view_row=0x7f030013;
        public static final int presents_category_list_view_row_alt=0x7f030014;
        public static final int presents_list_view=0x7f030015;
        public static final int presents_view=0x7f030016;
        /** Pub
         */
        public static final int pub_view=0x7f030017;
        public static final int retail_store_view=0x7f030018;
        public static final int store_list_item=0x7f030019;
        public static final int stores_view=0x7f03001a;
        /** Vue pour le sélectionneur d'onglet
         */
        public static final int tabs_bg=0x7f03001b;
    }
    public static final class menu {
        /** Menu simple pour les cartes
         */
        public static final int cards_menu=0x7f070000;
        public static final int presents_menu=0x7f070001;
        public static final int stores_menu=0x7f070002;
    }
    public static final class string {
        public static final int _presentInfo=0x7f060000;
        public static final int app_name=0x7f060001;
        public static final int cards_card_postit_view_date_label=0x7f060002;
        public static final int cards_card_postit_view_solde_euros_label=0x7f060003;
        public static final int cards_card_postit_view_solde_points_label=0x7f060004;
        /**  Vue enregistrement d'une carte 
         */
        public static final int cards_register_view_nameInput_hint=0x7f060005;
        public static final int cards_register_view_nameLabel_text=0x7f060006;
        public static final int cards_register_view_numInput_hint=0x7f060007;
        public static final int cards_register_view_numLabel_text=0x7f060008;
        public static final int cards_register_view_peudoLabel_text=0x7f060009;
        public static final int cards_register_view_pseudoInput_hint=0x7f06000a;
        public static final int cards_register_view_validateButton_hint=0x7f06000b;
        public static final int cards_register_view_validateButton_text=0x7f06000c;
        /**  Clé API Maps  
         */
        public static final int mapKey=0x7f06000d;
        public static final int no_network_connection_toast=0x7f06000e;
    }
    public static final class styleable {
        /** Attributes that can be used with a ApplicationTextView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ApplicationTextView_fontFilename elraRen:fontFilename}</code></td><td>Nom de la font à utiliser (fichier)</td></tr>
           <tr><td><code>{@link #ApplicationTextView_rotationDegrees elraRen:rotationDegrees}</code></td><td>Degré de rotation de la font </td></tr>
           </table>
           @see #ApplicationTextView_fontFilename
           @see #ApplicationTextView_rotationDegrees
         */
        public static final int[] ApplicationTextView = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link elraRen.elraRen.R.attr#fontFilename}
          attribute's value can be found in the {@link #ApplicationTextView} array.
          @attr name elraRen:fontFilename
        */
        public static final int ApplicationTextView_fontFilename = 0;
        /**
          <p>This symbol is the offset where the {@link elraRen.elraRen.R.attr#rotationDegrees}
          attribute's value can be found in the {@link #ApplicationTextView} array.
          @attr name elraRen:rotationDegrees
        */
        public static final int ApplicationTextView_rotationDegrees = 1;
    };
}
