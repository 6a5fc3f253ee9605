/*
 * Models one job lookup response carrying three arrays, JobDetails, MachineDetails and
 * CustomerDetails, which Gson reads into lists of static nested classes. Fields are public and
 * have no accessors, so app code reads values directly, such as
 * details.JobDetails.get(0).JobStatusName. JobDetails and MachineDetails share MachineId and
 * CustomerId keys that a caller can join on.
 */
package com.evlafen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndividualJobDetails {


    /**
     * Each list is null when its key is absent and empty when the array is empty; check both
     * before calling get(0).
     */
    @SerializedName("JobDetails")
    public List<JobDetails> JobDetails;

    /**
     * Static nested, so it can be created as new IndividualJobDetails.JobDetails() with no
     * enclosing instance. The field above shares this class's name, and Java resolves each use by
     * context: type in declarations, field in expressions.
     */
    public static class JobDetails {
        @SerializedName("JobId")
        public String JobId;

        /**
         * JobType and JobStatus each have a separate Name field; both come only from the response,
         * and nothing here keeps the pair consistent.
         */
        @SerializedName("JobType")
        public String JobType;

        @SerializedName("JobTypeName")
        public String JobTypeName;

        @SerializedName("JobStatus")
        public String JobStatus;

        @SerializedName("JobStatusName")
        public String JobStatusName;

        @SerializedName("ContractId")
        public String ContractId;

        /**
         * JobDate is kept as the text sent; the caller must parse it and handle null.
         */
        @SerializedName("JobDate")
        public String JobDate;

        @SerializedName("MachineId")
        public String MachineId;

        @SerializedName("CustomerId")
        public String CustomerId;

        @SerializedName("SubStatus")
        public String SubStatus;

        @SerializedName("Detail")
        public String Detail;

        @SerializedName("Reason")
        public String Reason;

        @SerializedName("Part")
        public String Part;

        @SerializedName("MainComplaint")
        public String MainComplaint;

        /**
         * Desc1 to Desc5 are five independent slots; one is null when its key is missing, not an
         * empty string.
         */
        @SerializedName("Desc1")
        public String Desc1;

        @SerializedName("Desc2")
        public String Desc2;

        @SerializedName("Desc3")
        public String Desc3;

        @SerializedName("Desc4")
        public String Desc4;

        @SerializedName("Desc5")
        public String Desc5;

        /**
         * OperatingHrs is a string, so a JSON number such as 1200 arrives as "1200" and needs
         * parsing before arithmetic.
         */
        @SerializedName("OperatingHrs")
        public String OperatingHrs;

        @SerializedName("Inserted")
        public String Inserted;

        @SerializedName("JobLocation")
        public String JobLocation;

        @SerializedName("ConSchedule")
        public String ConSchedule;

        @SerializedName("Visited")
        public String Visited;

        @SerializedName("Completed")
        public String Completed;

        @SerializedName("CompletedBy")
        public String CompletedBy;

        @SerializedName("Accessories")
        public String Accessories;

        @SerializedName("Technicians")
        public String Technicians;

        /**
         * IsDuplicate is text, not a boolean; a JSON true is stored as "true", so test it by
         * string comparison.
         */
        @SerializedName("IsDuplicate")
        public String IsDuplicate;

        @SerializedName("TechFeedback")
        public String TechFeedback;

        @SerializedName("CustomerFeedback")
        public String CustomerFeedback;

        /**
         * LabourCharges and SpareEstim are strings too; convert them before summing and guard
         * against null.
         */
        @SerializedName("LabourCharges")
        public String LabourCharges;

        @SerializedName("SpareEstim")
        public String SpareEstim;

        /**
         * customjobid, specialattention and priority use lower-case keys, and the match is
         * case-sensitive.
         */
        @SerializedName("customjobid")
        public String customjobid;

        @SerializedName("CommittedOn")
        public String CommittedOn;

        @SerializedName("UpdatedBy")
        public String UpdatedBy;

        @SerializedName("Updated")
        public String Updated;
        @SerializedName("specialattention")
        public String specialattention;
        @SerializedName("priority")
        public String priority;


    }

    /**
     * Same null and empty rules as the JobDetails list; this field also shares its name with the
     * nested class below.
     */
    @SerializedName("MachineDetails")
    public List<MachineDetails> MachineDetails;

    public static class MachineDetails {
        @SerializedName("MachineId")
        public String MachineId;
        @SerializedName("MacNumber")
        public String MacNumber;
        @SerializedName("Location")
        public String Location;
        @SerializedName("MacDescription")
        public String MacDescription;
        @SerializedName("MacLocation")
        public String MacLocation;
        @SerializedName("CustomerId")
        public String CustomerId;
        @SerializedName("BrandName")
        public String BrandName;
        @SerializedName("ModelName")
        public String ModelName;
        /**
         * Lower-case keys such as tonne, indoorserial, outdoorserial and machinecost must arrive
         * spelled exactly so; a capitalised key leaves the field null.
         */
        @SerializedName("tonne")
        public String tonne;
        @SerializedName("SerialNum")
        public String SerialNum;
        @SerializedName("indoorserial")
        public String indoorserial;
        @SerializedName("outdoorserial")
        public String outdoorserial;
        @SerializedName("MachineType")
        public String MachineType;
        @SerializedName("CompressorValidity")
        public String CompressorValidity;
        /**
         * InstallationDate, WarrantyStart and WarrantyEnd are unparsed text, so any date
         * comparison needs the caller to parse them first.
         */
        @SerializedName("InstallationDate")
        public String InstallationDate;
        @SerializedName("WarrantyStart")
        public String WarrantyStart;
        @SerializedName("WarrantyEnd")
        public String WarrantyEnd;
        @SerializedName("WtyCard")
        public String WtyCard;
        @SerializedName("DealerName")
        public String DealerName;
        @SerializedName("Remarks")
        public String Remarks;
        @SerializedName("Phone")
        public String Phone;
        @SerializedName("EmailId")
        public String EmailId;
        @SerializedName("RentRate")
        public String RentRate;
        @SerializedName("InstReport")
        public String InstReport;
        @SerializedName("AvailableForRent")
        public String AvailableForRent;
        @SerializedName("Updated")
        public String Updated;
        @SerializedName("machinecost")
        public String machinecost;
    }

    /**
     * CustomerDetails has no CustomerId field, so a customer record cannot be matched to a job by
     * that key.
     */
    @SerializedName("CustomerDetails")
    public List<CustomerDetails> CustomerDetails;

    /**
     * Holds two parallel address sets, one unsuffixed and one suffixed with 1 (City and City1,
     * pinno and pinno1), plus a Site-prefixed set; nothing here says which one to use.
     */
    public static class CustomerDetails {

        @SerializedName("CustomerName")
        public String CustomerName;
        @SerializedName("CustomerType")
        public String CustomerType;
        @SerializedName("CustCode")
        public String CustCode;
        @SerializedName("CustCat")
        public String CustCat;
        @SerializedName("Address")
        public String Address;
        @SerializedName("Landmark")
        public String Landmark;
        @SerializedName("Address1")
        public String Address1;
        @SerializedName("Landmark1")
        public String Landmark1;
        @SerializedName("City")
        public String City;
        /**
         * Each address set carries its Code fields next to plain area, State and zone fields; they
         * arrive independently and are not cross-checked.
         */
        @SerializedName("AreaCode")
        public String AreaCode;
        @SerializedName("StateCode")
        public String StateCode;
        @SerializedName("ZoneCode")
        public String ZoneCode;
        @SerializedName("pinno")
        public String pinno;
        @SerializedName("area")
        public String area;
        @SerializedName("State")
        public String State;
        @SerializedName("zone")
        public String zone;
        @SerializedName("City1")
        public String City1;
        @SerializedName("AreaCode1")
        public String AreaCode1;
        @SerializedName("StateCode1")
        public String StateCode1;
        @SerializedName("ZoneCode1")
        public String ZoneCode1;
        @SerializedName("pinno1")
        public String pinno1;
        @SerializedName("area1")
        public String area1;
        @SerializedName("State1")
        public String State1;
        @SerializedName("zone1")
        public String zone1;
        @SerializedName("Phone")
        public String Phone;
        @SerializedName("Phone1")
        public String Phone1;
        @SerializedName("Mobile1")
        public String Mobile1;
        @SerializedName("Fax")
        public String Fax;
        @SerializedName("Phone2")
        public String Phone2;
        @SerializedName("Mobile2")
        public String Mobile2;
        @SerializedName("ContactPerson")
        public String ContactPerson;
        /**
         * PAN, VAT, GSTNumber and ServiceTax are kept as sent, with no format checks in this
         * class.
         */
        @SerializedName("PAN")
        public String PAN;
        @SerializedName("VAT")
        public String VAT;
        @SerializedName("GSTNumber")
        public String GSTNumber;
        @SerializedName("ServiceTax")
        public String ServiceTax;
        @SerializedName("OrganizationId")
        public String OrganizationId;
        @SerializedName("BranchId")
        public String BranchId;
        @SerializedName("SiteArea")
        public String SiteArea;
        @SerializedName("SiteAddress")
        public String SiteAddress;
        @SerializedName("SiteLandMark")
        public String SiteLandMark;
        @SerializedName("SitePinCode")
        public String SitePinCode;
        @SerializedName("SiteCity")
        public String SiteCity;
        @SerializedName("SiteState")
        public String SiteState;
        @SerializedName("SiteZone")
        public String SiteZone;
        @SerializedName("SiteMobile1")
        public String SiteMobile1;
        @SerializedName("SiteMobile2")
        public String SiteMobile2;
        @SerializedName("SiteAdderssView")
        public String SiteAdderssView;
        @SerializedName("Detail")
        public String Detail;
        @SerializedName("DesigAdmin")
        public String DesigAdmin;
        @SerializedName("DesigCEO")
        public String DesigCEO;
        @SerializedName("Updated")
        public String Updated;
        @SerializedName("EmailAdmin")
        public String EmailAdmin;
        @SerializedName("EmailCEO")
        public String EmailCEO;
        @SerializedName("dob")
        public String dob;
        @SerializedName("adminname")
        public String adminname;
        @SerializedName("ceoname")
        public String ceoname;
        @SerializedName("DesigContact")
        public String DesigContact;
        @SerializedName("RelationId")
        public String RelationId;
        @SerializedName("email")
        public String email;
    }

}
