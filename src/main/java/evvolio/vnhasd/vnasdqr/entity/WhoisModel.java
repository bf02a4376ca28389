/*
 * Mirrors a WHOIS lookup response: an outer object holding an integer return code and one nested
 * DataBean with the registration record. Both classes are plain holders whose getters and setters
 * pass references through without checks. Unset String and List fields stay null, and the int
 * fields default to 0. Field names use snake_case and are read and written only through their
 * matching accessors.
 */
package evvolio.vnhasd.vnasdqr.entity;

import java.util.List;

public class WhoisModel {

    /**
     * Null until setData is called, so callers must check it before reading any record field.
     */
    private DataBean data;
    /**
     * Defaults to 0 when never set; its meaning is not decided here, so any success check lives
     * with the caller.
     */
    private int retcode;

    public DataBean getData() {
        return data;
    }

    public int getRetcode() {
        return retcode;
    }

    /**
     * Stores the reference as given; passing null clears the record.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    /**
     * A static nested class, so it can be created without an outer WhoisModel and attached later
     * with setData.
     */
    public static class DataBean {

        /**
         * The only int in the record; it reads as 0 when absent rather than null.
         */
        private int idn;
        /**
         * Administrative contact group: name, organization, email, phone and fax are each separate
         * strings with no format check.
         */
        private String admin_name;
        private String admin_org;
        private String admin_email;
        private String admin_phone;
        private String admin_fax;
        /**
         * The owner contact group has the same five fields as the admin group, in the same order.
         */
        private String owner_name;
        private String owner_org;
        private String owner_email;
        private String owner_phone;
        private String owner_fax;
        private String domain_name;
        /**
         * Dates and the record update time are stored as raw strings; no parsing happens here, so
         * comparing them needs the caller to parse them first.
         */
        private String create_date;
        private String update_date;
        private String expire_date;
        private String registrars;
        private String domain_referer_server;
        private String info_geography;
        private String flag;
        private String parser;
        private String meta_data;
        private String record_update_time;
        /**
         * Multi-valued entries are kept as lists of strings; they are null, not empty, until set.
         */
        private List<String> status;
        private List<String> nameserver;

        public int getIdn() {
            return idn;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public String getAdmin_org() {
            return admin_org;
        }

        public String getAdmin_email() {
            return admin_email;
        }

        public String getAdmin_phone() {
            return admin_phone;
        }

        public String getAdmin_fax() {
            return admin_fax;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public String getOwner_org() {
            return owner_org;
        }

        public String getOwner_email() {
            return owner_email;
        }

        public String getOwner_phone() {
            return owner_phone;
        }

        public String getOwner_fax() {
            return owner_fax;
        }

        public String getDomain_name() {
            return domain_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getRegistrars() {
            return registrars;
        }

        public String getDomain_referer_server() {
            return domain_referer_server;
        }

        public String getInfo_geography() {
            return info_geography;
        }

        public String getFlag() {
            return flag;
        }

        public String getParser() {
            return parser;
        }

        public String getMeta_data() {
            return meta_data;
        }

        public String getRecord_update_time() {
            return record_update_time;
        }

        /**
         * Returns the stored list itself, so changes by the caller show up in this record.
         */
        public List<String> getStatus() {
            return status;
        }

        /**
         * Same sharing as getStatus: the caller gets the live list, not a copy.
         */
        public List<String> getNameserver() {
            return nameserver;
        }

        public void setIdn(int idn) {
            this.idn = idn;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }

        public void setAdmin_org(String admin_org) {
            this.admin_org = admin_org;
        }

        public void setAdmin_email(String admin_email) {
            this.admin_email = admin_email;
        }

        public void setAdmin_phone(String admin_phone) {
            this.admin_phone = admin_phone;
        }

        public void setAdmin_fax(String admin_fax) {
            this.admin_fax = admin_fax;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public void setOwner_org(String owner_org) {
            this.owner_org = owner_org;
        }

        public void setOwner_email(String owner_email) {
            this.owner_email = owner_email;
        }

        public void setOwner_phone(String owner_phone) {
            this.owner_phone = owner_phone;
        }

        public void setOwner_fax(String owner_fax) {
            this.owner_fax = owner_fax;
        }

        public void setDomain_name(String domain_name) {
            this.domain_name = domain_name;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public void setExpire_date(String expire_date) {
            this.expire_date = expire_date;
        }

        public void setRegistrars(String registrars) {
            this.registrars = registrars;
        }

        public void setDomain_referer_server(String domain_referer_server) {
            this.domain_referer_server = domain_referer_server;
        }

        public void setInfo_geography(String info_geography) {
            this.info_geography = info_geography;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setParser(String parser) {
            this.parser = parser;
        }

        public void setMeta_data(String meta_data) {
            this.meta_data = meta_data;
        }

        public void setRecord_update_time(String record_update_time) {
            this.record_update_time = record_update_time;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are visible here.
         */
        public void setStatus(List<String> status) {
            this.status = status;
        }

        public void setNameserver(List<String> nameserver) {
            this.nameserver = nameserver;
        }
    }
}
